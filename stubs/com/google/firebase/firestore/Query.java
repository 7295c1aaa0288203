/*
 * Stand-in for Firebase Firestore (see FirebaseFirestore): a query on one collection of the data
 * file, optionally ordered by a field.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Query {
    private final String collection;
    private final String orderField;

    Query(String collection, String orderField) {
        this.collection = collection;
        this.orderField = orderField;
    }

    public Query orderBy(String field) {
        // Replaces, not adds to, an earlier order, unlike Firestore.
        return new Query(collection, field);
    }

    /** Reads the data file now; one that is missing or unreadable fails the task, as a server out of reach would. */
    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        try {
            String path = System.getProperty("firestore.data", "stubs/firestore.json");
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            JSONObject documents = data.optJSONObject(collection);
            List<QueryDocumentSnapshot> found = new ArrayList<>();
            if (documents != null) {
                for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    QueryDocumentSnapshot document = new QueryDocumentSnapshot(id, documents.getJSONObject(id));
                    // as on the server, ordering by a field leaves out the documents that lack it
                    if (orderField == null || document.getString(orderField) != null) {
                        found.add(document);
                    }
                }
            }
            if (orderField != null) {
                // Compares values as text, unlike Firestore's typed order: number 10 sorts before
                // 9.
                found.sort(Comparator.comparing(document -> document.getString(orderField)));
            }
            source.setResult(new QuerySnapshot(found));
        } catch (IOException | JSONException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
