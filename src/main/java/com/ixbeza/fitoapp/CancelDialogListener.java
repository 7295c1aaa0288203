/*
 * A shared, stateless button listener that cancels whichever dialog it is attached to, whatever
 * button was pressed.
 */
package com.ixbeza.fitoapp;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
