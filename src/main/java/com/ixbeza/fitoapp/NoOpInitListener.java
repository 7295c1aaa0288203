/*
 * A shared, stateless callback for ads SDK initialization that ignores the reported status, so
 * callers can start initialization without waiting on its result.
 */
package com.ixbeza.fitoapp;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpInitListener implements OnInitializationCompleteListener {

    public static final NoOpInitListener instance = new NoOpInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
