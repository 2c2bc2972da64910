package com.bralatro.youxu.ui.attachment;

import android.app.Activity;
import android.view.View;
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
                DisplayImageHelper.getInstance().displayImage(link.getDownloadUrl(), (ImageView) child, DisplayStyle.OPTIONS_DETAILS);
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
