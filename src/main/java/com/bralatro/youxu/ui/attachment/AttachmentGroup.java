package com.bralatro.youxu.ui.attachment;

import java.util.List;

/**
 * Attachments of one kind: 1 images, 2 links.
 */
public class AttachmentGroup {
    private final int type;
    private final List items;

    public AttachmentGroup(int type, List items) {
        this.type = type;
        this.items = items;
    }

    public int getType() {
        return type;
    }

    public List getItems() {
        return items;
    }
}
