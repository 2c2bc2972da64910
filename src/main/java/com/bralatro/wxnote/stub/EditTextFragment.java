/*
 * A text editing stub. It shows the current value and reveals the activity's shared save button
 * only while the trimmed text differs from that value. On save it hides the keyboard and returns
 * the text through the callback.
 */
package com.bralatro.wxnote.stub;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.wxnote.R;
import com.bralatro.youxu.ui.LengthLimitFilter;

/**
 * The just simple fragment show a EditText to user to edit.
 */
public class EditTextFragment extends BaseFragment implements TextWatcher, View.OnClickListener {

    private EditText editText;
    private TextView saveButton;

    @Override
    protected void initViews() {
        editText = (EditText) view.findViewById(R.id.edittext);
        // The save button lives in the activity's layout, not in this stub's view.
        saveButton = (TextView) fragment.getActivity().findViewById(R.id.index_time);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(this);
        editText.setFilters(new LengthLimitFilter[] {new LengthLimitFilter(36)});
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_text;
    }

    @Override
    public void setData(String data, int type) {
        super.setData(data, type);
        editText.setText(this.data);
        // The listener is added after setText, so filling in the initial value doesn't trigger
        // afterTextChanged.
        editText.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The input is trimmed before the comparison: with data "abc", typing "abc " keeps the
        // button hidden.
        saveButton.setVisibility(data.equals(s.toString().trim()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onNavigateBack() {
        hideKeyboard(editText);
        return super.onNavigateBack();
    }

    @Override
    public void onClick(View view) {
        hideKeyboard(editText);
        resultCallback.onResult(type, editText.getEditableText().toString());
    }
}
