/*
 * Stand-in for Firebase Firestore (see FirebaseFirestore): one document of the data file.
 */
package com.google.firebase.firestore;

import org.json.JSONObject;

public class QueryDocumentSnapshot {
    private final String id;
    private final JSONObject fields;

    QueryDocumentSnapshot(String id, JSONObject fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    /** The field's value, or null when the document has no such field. */
    public String getString(String field) {
        // Non-string values come back as text here; Firestore's getString throws.
        return fields.isNull(field) ? null : fields.optString(field);
    }
}
