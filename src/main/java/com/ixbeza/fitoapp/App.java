package com.ixbeza.fitoapp;

import android.app.Application;

import app.recipe.ui.data.FirestoreHolder;

import c.b.d.d_2;
import c.b.d.r.f_2;
import c.b.d.r.i_2;

import g.i.b.e_2;

/**
 * Keeps one shared Firestore instance for the process, reachable both through FirestoreHolder and
 * the static field on this class.
 */
public final class App extends Application {
    public static f_2 firestore;

    @Override public void onCreate() {
        super.onCreate();
        // Builds the instance only when the holder is still empty, so any instance already placed
        // there is reused.
        if (FirestoreHolder.firestore == null) {
            d_2 firebaseApp = d_2.c();
            e_2.d(firebaseApp, "FirebaseApp.getInstance()");
            c.b.b.c.a_2.s(firebaseApp, "Provided FirebaseApp must not be null.");
            // Runs before the component lookup below.
            firebaseApp.a();
            i_2 component = firebaseApp.d.a(i_2.class);
            c.b.b.c.a_2.s(component, "Firestore component is not present.");
            f_2 instance;
            // Reuse the "(default)" instance held by the component, creating it on first use.
            synchronized (component) {
                instance = component.a.get("(default)");
                if (instance == null) {
                    instance = f_2.a(component.c, component.b, component.d, "(default)", component, component.e);
                    component.a.put("(default)", instance);
                }
            }
            FirestoreHolder.firestore = instance;
        }
        f_2 firestore = FirestoreHolder.firestore;
        e_2.c(firestore);
        this.firestore = firestore;
    }
}
