/*
 * Makes one shared Firestore instance available when the app starts. It reuses the instance
 * already in FirestoreHolder if there is one, otherwise it fetches the default instance and stores
 * it there, then copies it into the static App.firestore.
 */
package com.ixbeza.fitoapp;

import android.app.Application;

import app.recipe.ui.data.FirestoreHolder;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {
    public static FirebaseFirestore firestore;

    @Override public void onCreate() {
        super.onCreate();
        // The default instance is only fetched when the holder is empty, so both static fields end
        // up referring to the same object.
        if (FirestoreHolder.firestore == null) {
            FirebaseFirestore instance = FirebaseFirestore.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "FirebaseFirestore.getInstance()");
            FirestoreHolder.firestore = instance;
        }
        FirebaseFirestore firestore = FirestoreHolder.firestore;
        Intrinsics.checkNotNull(firestore);
        this.firestore = firestore;
    }
}
