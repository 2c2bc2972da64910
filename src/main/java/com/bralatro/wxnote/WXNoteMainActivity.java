/*
 * Hosts the main note screen for a logged-in user. On creation it sets up push messaging for the
 * stored user id, places the homepage fragment in the placeholder, and starts an update check.
 * Each resume checks activation status on the server and registers a receiver for the exit-account
 * broadcast. Destruction removes two preferences, unregisters that receiver and closes the shared
 * sync controller. The back key is offered to the fragment in the placeholder before the default
 * handling.
 */
package com.bralatro.wxnote;

import android.app.FragmentManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.bralatro.wxnote.integration.update.UpdateChecker;
import com.bralatro.wxnote.fragment.WXHomepageFragment;
import com.bralatro.wxnote.fragment.WXNoteBaseFragment;
import com.bralatro.youxu.sync.SyncController;
import com.bralatro.youxu.net.HttpUtils;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.push.PushManager;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.Logger;

public class WXNoteMainActivity extends YouxuBaseActivity {
    static final String TAG = WXNoteMainActivity.class.getSimpleName();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_wxnote_activity);
        // Push setup depends on the user id that the login screen checked before opening this
        // activity.
        PushManager.initialize(this, AppUtils.getPreferenceString("user_id"));

        fragment = (WXHomepageFragment) WXHomepageFragment.instantiate(this, WXHomepageFragment.class.getName());
        // Puts the homepage into the same placeholder that onBackPressed later reads.
        AppUtils.replaceFragment(getFragmentManager(), fragment, R.id.id_fragment_placeholder, false);
        
        new UpdateChecker(this);
    }

    protected void onDestroy() {
        super.onDestroy();

        // These two keys are dropped when the screen is destroyed, so they do not carry over to
        // the next time it is created.
        AppUtils.removePreference("key_prefs_first_enter_task");
        AppUtils.removePreference("key_pref_mail_type_index");

        unregisterExitReceiver();
        
        // close sync controller
		SyncController.getInstance().close();
    }

    final void clearPreferences() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
        editor.clear();
        editor.commit();
    }

    private void registerExitReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EXIT_CURRENT_ACCOUNT_ACTION);
        // Registered with RECEIVER_NOT_EXPORTED, so the receiver gets the exit action only from
        // broadcasts sent inside this app.
        registerReceiver(exitAccountReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    }

    private void unregisterExitReceiver() {
        unregisterReceiver(exitAccountReceiver);
    }

    /**
     * Runs only while the activation flag is false, and a missing flag counts as false. In that
     * case it wires the guide view to a share listener and sends an async check carrying the user
     * id and token. The guide view goes to the callback, which receives this activity as well.
     */
    private void checkActive() {
    	boolean isActive = AppUtils.getPreferenceBoolean("key_pref_wechat_active", false);
    	Logger.info(TAG, "checkActive(): isActive is " + isActive);
    	if (!isActive) {
    		
    		View view = findViewById(R.id.id_layout_home_activate_guide);
    		view.setOnClickListener(new ShareClickListener(this));
    		
    		RequestParams params = new RequestParams();
    		params.put("user_id", AppUtils.getPreferenceString("user_id"));
    		params.put("token", AppUtils.getPreferenceString("token"));
    		HttpUtils.getAsync(this, "user/check_active", params, null, new CheckActiveCallback(this, true, this, view));
    		
    	}
    }
    
    @Override
	public void onBackPressed() {
		FragmentManager fm = getFragmentManager();
		// The cast requires the placeholder's fragment to be a WXNoteBaseFragment.
		WXNoteBaseFragment wxNoteBaseFragment = (WXNoteBaseFragment)fm.findFragmentById(R.id.id_fragment_placeholder);

		// The activity's default back handling runs only when the fragment reports that it did not
		// handle the key itself.
		if (!wxNoteBaseFragment.isBackHandled()) {
			super.onBackPressed();
		}
    }

    protected void onResume() {
        super.onResume();
        
        // The activation check and the receiver registration both run on every resume, not just
        // the first one.
        checkActive();
        registerExitReceiver();
    }
    
    private WXNoteBaseFragment fragment;
    
    /**
     * Created with the field, so register and unregister always refer to the same instance.
     */
    private ExitAccountReceiver exitAccountReceiver = new ExitAccountReceiver(this);
    
    /**
     * The action string that registerExitReceiver filters on.
     */
    public static final String EXIT_CURRENT_ACCOUNT_ACTION = "YOUXU_EXIT_CURRENT_ACCOUNT";


}
