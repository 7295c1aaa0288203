package app.recipe.ui.data;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Holds the process's Firestore instance, filled once by App
 *
 */
public final class FirestoreHolder {
    /**
     * Null until set; MainActivityTest expects it to be the same object as App.firestore.
     */
    public static FirebaseFirestore firestore;
}
