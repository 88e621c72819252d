/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore), which Maven Central does not
 * serve: an in-memory store of collections of documents, filled from firestore.json beside this
 * class, or from the file the system property "firestore.data" names.
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    final Map<String, Map<String, Map<String, Object>>> collections;

    private FirebaseFirestore(Map<String, Map<String, Map<String, Object>>> collections) {
        this.collections = collections;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            String path = System.getProperty("firestore.data");
            try (InputStream in = path != null ? new FileInputStream(path) : FirebaseFirestore.class.getResourceAsStream("firestore.json")) {
                // Gson reads every JSON number here as a Double, where Firestore gives
                // whole-number fields as Long.
                Map<String, Map<String, Map<String, Object>>> data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Object>>>>() {}.getType());
                instance = new FirebaseFirestore(data);
            } catch (Exception e) {
                throw new IllegalStateException("Firestore data can't be read", e);
            }
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        // Unlike Firestore, a path with slashes is not split into subcollections.
        Map<String, Map<String, Object>> documents = collections.get(path);
        return new CollectionReference(documents == null ? new LinkedHashMap<>() : documents);
    }
}
