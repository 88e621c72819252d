/*
 * Stand-in for Firestore's DocumentReference (not served by Maven Central).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final Map<String, Object> data;

    DocumentReference(Map<String, Object> data) {
        this.data = data;
    }

    public Task<DocumentSnapshot> get() {
        // The task is already complete; Firestore reads the document asynchronously.
        return Tasks.forResult(new DocumentSnapshot(data));
    }
}
