/*
 * Stand-in for Firestore's QueryDocumentSnapshot (not served by Maven Central): a document found
 * by a query.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(Map<String, Object> data) {
        super(data);
    }
}
