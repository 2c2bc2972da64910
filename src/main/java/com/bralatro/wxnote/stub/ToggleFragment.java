/*
 * A yes/no picker stub with two tappable options marked by check icons, where "1" means yes and
 * any other value means no. The activity's shared save button returns the chosen value.
 * updateSaveButtonVisibility shows that button only while the choice differs from the value passed
 * to setData.
 */
package com.bralatro.wxnote.stub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.wxnote.R;

/**
 * The toggle button fragment
 */
public class ToggleFragment extends BaseFragment implements View.OnClickListener {

    private ImageView yesIcon;
    private ImageView noIcon;

    /**
     * The value given to setData; the save button's visibility is compared against it.
     */
    private String originalValue;

    private String value;
    private TextView saveButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_toggle;
    }

    @Override
    public void setData(String data, int type) {
        super.setData(data, type);
        // value takes the raw argument, not the normalized data field.
        this.value = data;
        originalValue = value;

        // Any value other than "1", such as "0" or "", selects the no option.
        boolean isChecked = "1".equals(value);

        yesIcon.setImageResource(isChecked ? R.drawable.ic_check_selected : R.drawable.ic_check);
        noIcon.setImageResource(!isChecked ? R.drawable.ic_check_selected : R.drawable.ic_check);
    }

    @Override
    protected void initViews() {
        saveButton = (TextView)fragment.getActivity().findViewById(R.id.index_time);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(this);
        View yesTag = view.findViewById(R.id.tag_yes);
        View noTag = view.findViewById(R.id.tag_no);

        yesIcon = (ImageView) yesTag.findViewById(R.id.icon);
        noIcon = (ImageView) noTag.findViewById(R.id.icon);

        // Both icons start out selected; setData then sets the real state, so it must run after
        // initViews.
        yesIcon.setImageResource(R.drawable.ic_check_selected);
        noIcon.setImageResource(R.drawable.ic_check_selected);

        setupOption(yesTag, R.string.toggle_condition_yes);
        setupOption(noTag, R.string.toggle_condition_no);
    }


    private void setupOption(View root, int titleRes) {
        root.setOnClickListener(this);
        TextView tag = (TextView) root.findViewById(R.id.tag);
        tag.setText(titleRes);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tag_yes:
                value = "1";
                yesIcon.setImageResource(R.drawable.ic_check_selected);
                noIcon.setImageResource(R.drawable.ic_check);
                updateSaveButtonVisibility();
                break;
            case R.id.tag_no:
                value = "0";
                noIcon.setImageResource(R.drawable.ic_check_selected);
                yesIcon.setImageResource(R.drawable.ic_check);
                updateSaveButtonVisibility();
                break;
            case R.id.index_time:
                // Returns the current choice with the type from setData, even when it is
                // unchanged.
                resultCallback.onResult(type, value);
                break;
        }
    }

    private void updateSaveButtonVisibility() {
        // For example, with original "1", tapping no sets value to "0" and shows the button;
        // tapping yes again makes them equal and hides it.
        saveButton.setVisibility(value.equals(originalValue) ? View.GONE : View.VISIBLE);
    }
}
