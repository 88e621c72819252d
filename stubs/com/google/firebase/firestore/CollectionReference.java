/*
 * Stand-in for Firestore's CollectionReference (not served by Maven Central).
 */
package com.google.firebase.firestore;

import java.util.Map;

public class CollectionReference extends Query {

    CollectionReference(Map<String, Map<String, Object>> documents) {
        super(documents);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(documents.get(id));
    }
}
