/*
 * Shows a logout row on the profile screen and, when it is tapped, a confirmation dialog whose
 * buttons use CancelListener and LogoutConfirmListener. The dialog is built on the first tap, kept
 * in logoutDialog and shown again on later taps, so its text, listeners and activity are fixed
 * from that first build.
 */
package com.bralatro.wxnote.me.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.me.WXBaseMeInfoFragment;
import com.bralatro.youxu.ui.CustomDialog;
import com.bralatro.youxu.ui.DialogBuilder;

public class LogoutItem extends MeInfoItem {
    private CustomDialog logoutDialog;

    public LogoutItem(WXBaseMeInfoFragment fragment) {
        super(fragment);
    }

    private void showLogoutDialog() {

        if (logoutDialog == null) {
            // build the dialog only once and reuse it afterwards
            View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.create_tag_dialog, null);
            TextView messageView = (TextView) dialogView.findViewById(R.id.msg);
            messageView.setText(R.string.alert_content);

            DialogBuilder builder = new DialogBuilder(fragment.getActivity());
            builder.setCustomView(dialogView);
            builder.setNegativeButton(R.string.cancel_button, new CancelListener(this))
                    .setPositiveButton(R.string.exit_current_button, new LogoutConfirmListener(this));

            logoutDialog = builder.create();
        }
        logoutDialog.show();
    }
    @Override
    public View createView(ViewGroup parent) {
        View v = inflater.inflate(R.layout.me_info_logout, null);

        // Only the logout_account child receives the listener, which is the id onClick checks;
        // taps elsewhere on the row do nothing.
        v.findViewById(R.id.logout_account).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.logout_account:
            showLogoutDialog();
            break;
        default:
            break;
        }
        
    }
}
