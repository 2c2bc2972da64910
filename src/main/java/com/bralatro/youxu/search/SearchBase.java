/*
 * Base for the non-paged search kinds. The create factory maps a filter type code to a subclass,
 * and callers then supply a Context through setContext before calling search.
 */
package com.bralatro.youxu.search;

import android.content.Context;

import com.bralatro.youxu.database.model.FilterType;

import java.util.ArrayList;

public abstract class SearchBase {
    protected static final String TAG = "SearchBase";

    protected Context context;

    /**
     * Any code other than the status, keyword-task or tag-task code gives null.
     */
    public static SearchBase create(int type) {
        SearchBase search = null;
        if (type == FilterType.STATUS.getCode()) {
            search = new StatusSearch();
        } else if (type == FilterType.KEYWORD_TASK.getCode()) {
            search = new KeywordTaskSearch();
        } else if (type == FilterType.TAG_TASK.getCode()) {
            search = new TagTaskSearch();
        }
        return search;
    }

    public abstract ArrayList search(String param, long sessionId);

    public void setContext(Context context) {
        this.context = context;
    }
}
