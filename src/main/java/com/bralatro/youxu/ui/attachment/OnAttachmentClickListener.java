package com.bralatro.youxu.ui.attachment;

public interface OnAttachmentClickListener {

    void onAttachmentClick(AttachmentGroup group, int position);
}
