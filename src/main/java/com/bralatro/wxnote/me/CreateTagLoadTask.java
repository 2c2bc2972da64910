/*
 * Creates or renames a tag off the UI thread, then updates the owning fragment's adapter, name
 * field and input panel with the result. Callers pass only the new name to create a tag, or the
 * name plus an existing TagItem to rename it; the argument count picks the branch in createTag.
 * The isEdit flag is set during the background step and read later in applyResult to choose
 * between adding and updating the adapter entry.
 */
package com.bralatro.wxnote.me;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.util.Logger;

class CreateTagLoadTask extends AsyncTask<Object, Void, TagItem> {
    // true when an existing tag is renamed instead of a new one being created
    private boolean isEdit = false;
    final WXTagManageFragment fragment;

    CreateTagLoadTask(WXTagManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected TagItem doInBackground(Object... data) {
        return createTag(data);
    }

    /**
     * Returns null, which makes applyResult do nothing, when the name is empty, when a rename
     * gives the same name ignoring case (for example "Work" for a tag named "work"), or when more
     * than two arguments arrive.
     */
    protected TagItem createTag(Object... data) {
        final int len = data.length;
        String tagName = (String) data[0];
        Logger.log(WXTagManageFragment.TAG, "CreateTagLoadAsyncTask.doInBackground(): tagName is " + tagName + " len: " + len);

        TagItem item = null;

        if (TextUtils.isEmpty(tagName)) {
            return item;
        }

        if (len == 1) {
            item = fragment.createTag(tagName);
        } else if (len == 2) {
            isEdit = true;
            item = (TagItem) data[1];
            if (tagName.equalsIgnoreCase(item.getName())) {
                return null;
            }
            fragment.renameTag(tagName, item);
        }
        return item;
    }

    /**
     * Runs on the UI thread; the field is cleared and the panel hidden only when a tag came back.
     */
    protected void applyResult(TagItem result) {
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
    protected void onPostExecute(TagItem result) {
        applyResult(result);
    }
}
