/*
 * Stand-in for Firebase Firestore, which no registry here serves: a small working replacement with
 * no server. The documents live in a JSON file, one object per collection, each document's id
 * mapping to its fields. The system property "firestore.data" names the file; it defaults to
 * stubs/firestore.json. Each query reads the file when it runs.
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /**
     * Unlike Firestore, this needs no initialized FirebaseApp and never throws.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public Query collection(String collectionPath) {
        return new Query(collectionPath, null);
    }
}
