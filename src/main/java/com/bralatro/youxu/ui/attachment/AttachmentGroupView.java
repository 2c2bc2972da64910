package com.bralatro.youxu.ui.attachment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.wxnote.image.DisplayImageHelper;
import com.bralatro.wxnote.image.DisplayStyle;
import com.bralatro.youxu.R;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.model.ShareLink;

/**
 * Shows a group of attachments: the images, or the links with their descriptions.
 */
public class AttachmentGroupView extends LinearLayout implements View.OnClickListener {
    private final AttachmentGroup group;
    private OnAttachmentClickListener listener;

    public AttachmentGroupView(Activity activity, AttachmentGroup group) {
        super(activity);
        this.group = group;
        setOrientation(VERTICAL);
        for (int i = 0; i < group.getItems().size(); i++) {
            ShareLink link = ((ShareItem) group.getItems().get(i)).getLink();
            View child;
            if (group.getType() == 1) {
                child = activity.getLayoutInflater().inflate(R.layout.attachment_image_item, this, false);
                DisplayImageHelper.getInstance().displayImage(link.getDownloadUrl(), (ImageView) child.findViewById(R.id.attachment_image), DisplayStyle.OPTIONS_DETAILS);
                final ShareItem item = (ShareItem) group.getItems().get(i);
                EditText desc = (EditText) child.findViewById(R.id.attachment_image_desc);
                desc.setText(item.getRecord().getImageDesc());
                desc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        listener.onImageDescChanged(item, s.toString());
                    }
                });
            } else {
                child = activity.getLayoutInflater().inflate(R.layout.attachment_link_item, this, false);
                ((TextView) child.findViewById(R.id.attachment_link_title)).setText(link.getTitle());
                ((TextView) child.findViewById(R.id.attachment_link_description)).setText(link.getDescription());
            }
            child.setTag(i);
            child.setOnClickListener(this);
            addView(child);
        }
    }

    /** shows the image descriptions to edit, or hides them */
    public void setEditable(boolean editable) {
        for (int i = 0; i < getChildCount(); i++) {
            View desc = getChildAt(i).findViewById(R.id.attachment_image_desc);
            if (desc != null) {
                desc.setVisibility(editable ? VISIBLE : GONE);
            }
        }
    }

    public void setOnAttachmentClickListener(OnAttachmentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onAttachmentClick(group, (Integer) view.getTag());
        }
    }
}
