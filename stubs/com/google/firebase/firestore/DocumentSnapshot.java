/*
 * Stand-in for Firestore's DocumentSnapshot (not served by Maven Central): a document's fields,
 * or null when it does not exist.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
