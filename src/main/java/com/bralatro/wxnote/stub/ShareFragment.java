/*
 * A stub that shows a link in a WebView and lets the user share it through WeChatApi. initViews
 * reads the link, user name and head image URL from the fragment's arguments. onResume turns the
 * activity's index_time view into a share button when the stored "type" is "1", and that button
 * opens a dialog whose buttons share to circle or to a friend. ShareResultReceiver, registered
 * between onStart and onStop, sets shareSuccess, and the next onResume then pops the fragment off
 * the back stack.
 */
package com.bralatro.wxnote.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.wxnote.image.DisplayImageHelper;
import com.bralatro.wxnote.wxapi.WeChatApi;
import com.bralatro.youxu.analytics.Analytics;
import com.bralatro.youxu.ui.CustomDialog;
import com.bralatro.youxu.ui.DialogBuilder;
import com.bralatro.youxu.util.AppUtils;
import com.bralatro.youxu.util.Logger;

public class ShareFragment extends BaseFragment implements View.OnClickListener {

    static final String TAG = ShareFragment.class.getName();
    private String headImageUrl;
    private String shareType;
    private String userName;

    private CustomDialog shareDialog;
    /**
     * Written by ShareResultReceiver and read in onResume.
     */
    boolean shareSuccess = false;


    private BroadcastReceiver shareReceiver = new ShareResultReceiver(this);
    @Override
    protected void initViews() {
        WebView webView = (WebView) view.findViewById(R.id.webView);
        setupWebView(webView);
        Bundle args = fragment.getArguments();
        String linkUrl = args.getString("extra_link_url");
        userName = args.getString("extra_user_name");
        headImageUrl = args.getString("extra_user_headimage_rul");
        shareType = AppUtils.getPreferenceString("type");
        // With an empty or missing link, nothing is loaded and no ShareWebViewClient is set.
        if (!TextUtils.isEmpty(linkUrl)) {
            webView.loadUrl(linkUrl);
            // The client keeps link navigation inside this WebView.
            webView.setWebViewClient(new ShareWebViewClient(this));
        }
    }

    private void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onStart() {
        registerShareReceiver();
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "mIsSharedSuccess: " + shareSuccess);
        // A successful share reported to the receiver closes this stub when the screen comes back
        // to the front.
        if (shareSuccess) {
            if(null != fragment.getFragmentManager()) {
                fragment.getFragmentManager().popBackStack();
            }
        } else {
            TextView shareButton =(TextView) fragment.getActivity().findViewById(R.id.index_time);
            // Any other stored "type" hides the share button. The index_time view also serves as
            // other stubs' save button, so its text and listener are reset here on each resume.
            shareButton.setVisibility("1".equals(shareType) ? View.VISIBLE : View.GONE);
            shareButton.setOnClickListener(this);
            shareButton.setText(R.string.share_now);
        }
    }

    @Override
    public void onStop() {
        unregisterShareReceiver();
    }


    @Override
    public void onClick(View view) {
        // One handler serves both the activity's share button and the three dialog buttons, told
        // apart by view id.
        switch (view.getId()) {
            case R.id.btn_share_to_circle:
                share(true);
                break;
            case R.id.btn_share_to_friend:
                share(false);
                break;
            case R.id.btn_cancel:
                // Dismiss is skipped when the dialog was never created or the activity is
                // finishing.
                if(null != shareDialog && !fragment.getActivity().isFinishing()) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.index_time:
                Analytics.trackEvent(fragment.getActivity(), "share_clicked");
                showShareDialog();
                break;
        }
    }

    private void share(boolean isShareToCircle) {
        String title = AppUtils.getPreferenceString("description");
        String shareUrl = AppUtils.getPreferenceString("share_url");
        Bitmap headBitmap = DisplayImageHelper.getInstance().loadBitmap(headImageUrl,96,96);
        if (isShareToCircle) {
            WeChatApi.shareToCircle(userName, title, shareUrl, headBitmap);
        } else {
            WeChatApi.shareToFriend(userName, title, shareUrl, headBitmap);
        }

        // Mark the current condition is ever shared by the user
        AppUtils.setPreferenceString("key_pref_shared_condition_" + AppUtils.getPreferenceString("condition"), "1");
        // share is only reached from the dialog's buttons, so shareDialog is non-null here.
        shareDialog.dismiss();
    }

    private void unregisterShareReceiver() {
        fragment.getActivity().unregisterReceiver(shareReceiver);
    }

    private void registerShareReceiver() {
        IntentFilter intentFilter = new IntentFilter(
                "BROADCASET_SHRED_RESULT");
        fragment.getActivity().registerReceiver(shareReceiver,
                intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void showShareDialog() {
        // The dialog is built once and reused on later clicks.
        if (shareDialog == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.view_dialog_share, null);
            dialogView.findViewById(R.id.btn_share_to_circle).setOnClickListener(this);
            dialogView.findViewById(R.id.btn_share_to_friend).setOnClickListener(this);
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            DialogBuilder builder = new DialogBuilder(fragment.getActivity());
            builder.setCustomView(dialogView);
            shareDialog = builder.create();
        }

        shareDialog.show();
    }
}
