/*
 * Positive-button handler of the logout dialog: it records a "logout_id" analytics event, then
 * broadcasts EXIT_CURRENT_ACCOUNT_ACTION from the activity so that whichever receiver listens for
 * that action carries out the exit.
 */
package com.bralatro.wxnote.me.item;

import android.content.DialogInterface;
import android.content.Intent;

import com.bralatro.wxnote.WXNoteMainActivity;
import com.bralatro.youxu.analytics.Analytics;

class LogoutConfirmListener implements DialogInterface.OnClickListener{
    final LogoutItem owner;

    LogoutConfirmListener(LogoutItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is reached through the owning item's fragment, so the fragment must still
        // be attached when the button is pressed.
        Analytics.trackEvent(owner.fragment.getActivity(), "logout_id");
        Intent intent = new Intent();
        intent.setAction(WXNoteMainActivity.EXIT_CURRENT_ACCOUNT_ACTION);
        owner.fragment.getActivity().sendBroadcast(intent);
    }
}
