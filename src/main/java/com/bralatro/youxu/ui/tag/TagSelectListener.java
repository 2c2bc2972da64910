package com.bralatro.youxu.ui.tag;

import com.bralatro.youxu.database.model.TagItem;

/**
 * Receives the TagItem of the tag view that was clicked or long-pressed.
 */
public interface TagSelectListener {

    void onTagClick(TagItem tag);

    void onTagLongClick(TagItem tag);
}
