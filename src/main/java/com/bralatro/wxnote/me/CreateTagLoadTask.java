package com.bralatro.wxnote.me;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bralatro.youxu.database.model.TaskItem;
import com.bralatro.youxu.util.Logger;

class CreateTagLoadTask extends AsyncTask<Object, Void, TaskItem> {
    // true when an existing tag is renamed instead of a new one being created
    private boolean isEdit = false;
    final WXTagManageFragment fragment;

    CreateTagLoadTask(WXTagManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected TaskItem doInBackground(Object... data) {
        return createTag(data);
    }

    protected TaskItem createTag(Object... data) {
        final int len = data.length;
        String tagName = (String) data[0];
        Logger.log(WXTagManageFragment.TAG, "CreateTagLoadAsyncTask.doInBackground(): tagName is " + tagName + " len: " + len);

        TaskItem item = null;

        if (TextUtils.isEmpty(tagName)) {
            return item;
        }

        if (len == 1) {
            item = fragment.createTag(tagName);
        } else if (len == 2) {
            isEdit = true;
            item = (TaskItem) data[1];
            if (tagName.equalsIgnoreCase(item.getNote())) {
                return null;
            }
            fragment.renameTag(tagName, item);
        }
        return item;
    }

    protected void applyResult(TaskItem result) {
        if (result != null) {
            fragment.tagNameEdit.setText("");
            if (!isEdit) {
                fragment.tagAdapter.addTag(result);
            } else {
                fragment.tagAdapter.updateTag(result);
            }
            fragment.inputPanel.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    protected void onPostExecute(TaskItem result) {
        applyResult(result);
    }
}
