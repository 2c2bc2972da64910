/*
 * Negative-button handler of the logout confirmation dialog; it only dismisses the dialog and
 * leaves the account signed in.
 */
package com.bralatro.wxnote.me.item;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final LogoutItem owner;

    CancelListener(LogoutItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
