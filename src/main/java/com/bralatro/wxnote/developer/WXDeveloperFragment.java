/*
 * Shows a single row labelled as delete account, with its avatar hidden. Tapping the row sends an
 * asynchronous user/delete_user request carrying the user id and token stored in preferences, and
 * DeleteAccountCallback handles the reply.
 */
package com.bralatro.wxnote.developer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.wxnote.fragment.WXNoteBaseFragment;
import com.bralatro.youxu.R;
import com.bralatro.youxu.net.HttpUtils;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

public class WXDeveloperFragment extends WXNoteBaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout parameters on the XML root are not applied.
		View rootView = inflater.inflate(R.layout.wx_alert_list_item, null);
		
		View itemLayout = rootView.findViewById(R.id.wx_item_layout);
		itemLayout.setOnClickListener(this);
		
		TextView titleView = (TextView) itemLayout.findViewById(R.id.wx_tip_title_id);
		titleView.setText(R.string.delete_account);
		View avatarView = itemLayout.findViewById(R.id.wx_portrait_id);
		avatarView.setVisibility(View.GONE);
		
		return rootView;
	}

	private void deleteAccount() {
		// Both values are read from preferences and sent as they are.
		String userId = AppUtils.getPreferenceString("user_id");
		String token = AppUtils.getPreferenceString("token");
		Logger.d(TAG, "deleteAccount(): userId is " + userId);
		
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("token", token);
		
		// The callback receives this fragment, the activity and the user id; the reply is handled
		// there, not in this class.
		HttpUtils.getAsync(activity, "user/delete_user", params, null, new DeleteAccountCallback(this, true, activity, userId));
	}
	
	// ===================base override methods============================================
	
	@Override
	public String getTitle() {
		return activity.getString(R.string.other_more_developer);
	}
	
	@Override
	protected boolean isLeftButtonVisible() {
		return false;
	}	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the row click starts the deletion; other ids do nothing.
		case R.id.wx_item_layout:
			deleteAccount();
			break;

		default:
			break;
		}		
	}


}
