package com.bralatro.youxu.ui.tag;

import com.bralatro.youxu.database.model.TaskItem;

public interface TagSelectListener {

    void onTagClick(TaskItem tag);

    void onTagLongClick(TaskItem tag);
}
