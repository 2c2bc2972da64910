/*
 * Routes to the first real screen: on creation it checks the stored credentials, starts either the
 * main or the login activity, and then finishes itself.
 */
package com.bralatro.wxnote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

public class WXNoteWelcomeActivity extends Activity {

    private static final String TAG = WXNoteWelcomeActivity.class.getSimpleName();

    private void navigateToStart() {

        if (isLoggedIn()) {
            startActivity(new Intent().setClass(this, WXNoteMainActivity.class));
        }
        else {
            startActivity(new Intent().setClass(this, WXNoteLoginActivity.class));
        }
        // Finishing here means that back from the next screen doesn't return to this one.
        finish();
    }

    /**
     * 检查是否已登录
     *
     * @return 是否已经登陆
     */
    public boolean isLoggedIn() {
        AppUtils.getPreferenceString("username");
        String userId = AppUtils.getPreferenceString("user_id");
        String userToken = AppUtils.getPreferenceString("token");
        Logger.debug(TAG, "isLoggIn(): before, userId is " + userId + ", userToken is " +
                (TextUtils.isEmpty(userToken) ? "empty" : "set"));
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank user id or token both
        // count as logged out.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userToken)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxnote_welcome);
        navigateToStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
