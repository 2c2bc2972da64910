/*
 * Shows the login screen and wires its button to a login click handler. Each time the screen
 * resumes, it checks for a saved user id and, if one exists, opens the main screen instead.
 */
package com.bralatro.wxnote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.bralatro.youxu.util.AppUtils;

public class WXNoteLoginActivity extends Activity {
	
	private static final String TAG = WXNoteLoginActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wxnote_login);
		
		// The listener receives this activity so it can act on the screen after a click.
		Button btnWxnoteLogin = (Button) findViewById(R.id.id_btn_wxnot_login);
		btnWxnoteLogin.setOnClickListener(new LoginClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
        // "-1" is the fallback when no user id has been stored, so it marks a logged-out state.
        String uid = AppUtils.getPreferenceString("user_id", "-1");
        // Example: with nothing stored, uid is "-1" and the login screen stays; with any other id,
        // the main screen opens.
        if (!"-1".equalsIgnoreCase(uid)) {
        	startActivity(new Intent().setClass(this, WXNoteMainActivity.class));
        	// Finishing removes the login screen, so pressing back from the main screen does not
        	// return here.
        	finish();
        }
	}


}
