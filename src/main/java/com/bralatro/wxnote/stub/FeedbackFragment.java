/*
 * A feedback form stub. The submit button is enabled only while the trimmed text is non-empty.
 * Submitting posts the text, the stored user id and the token to "feedback/add" asynchronously and
 * then leaves the screen at once. FeedbackCallback, not this class, handles the reply.
 */
package com.bralatro.wxnote.stub;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bralatro.wxnote.R;
import com.bralatro.youxu.net.HttpPostUtils;
import com.bralatro.youxu.net.RequestParams;
import com.bralatro.youxu.util.AppUtils;

/**
 * The feedback fragment
 */
public class FeedbackFragment extends BaseFragment implements TextWatcher, View.OnClickListener{

    private EditText editText;
    private Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input such as "   " trims to empty and keeps the button disabled.
        submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }

    @Override
    protected void initViews() {
        editText = (EditText) view.findViewById(R.id.edittext_feedback);
        submitButton = (Button) view.findViewById(R.id.btn_submit);

        editText.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public boolean onNavigateBack() {
        hideKeyboard(editText);
        return super.onNavigateBack();
    }

    @Override
    public void onClick(View view) {
        submitFeedback();
    }

    private void submitFeedback() {
        hideKeyboard(editText);
        String userId = AppUtils.getPreferenceString("user_id");
        String userToken = AppUtils.getPreferenceString("token");

        // The text is sent untrimmed, unlike in the check that enables the button.
        String feedbackContent = editText.getEditableText().toString();
        // Milliseconds since the epoch, sent as a decimal string.
        String createTime = String.valueOf(System.currentTimeMillis());

        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("token", userToken);
        params.put("client_type", "2");
        params.put("content", feedbackContent);
        params.put("create_time", createTime);

        // true is passed as showWaitDialog.
        FeedbackCallback callback = new FeedbackCallback(this, true, fragment.getActivity());

        HttpPostUtils.postAsync(fragment.getActivity(), "feedback/add", params, null, callback);

        // The pop happens as soon as postAsync returns, without waiting for the reply.
        fragment.getFragmentManager().popBackStack();
    }
}
