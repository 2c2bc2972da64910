package com.bralatro.youxu.ui.attachment;

import com.bralatro.youxu.database.model.ShareItem;

public interface OnAttachmentClickListener {

    void onAttachmentClick(AttachmentGroup group, int position);

    void onImageDescChanged(ShareItem item, String desc);
}
