/*
 * A shared, stateless dismiss listener that does nothing when a dialog closes.
 */
package com.ixbeza.fitoapp;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener{
    public static final NoOpDismissListener instance = new NoOpDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
