/*
 * Maps integer codes to search kinds, each constant holding one strategy instance created with the
 * constant and shared by every caller.
 */
package com.bralatro.youxu.search;

public enum SearchType {
    SEARCH_BY_TASK_TYPE(1, new TaskTypeSearchStrategy()),
    SEARCH_BY_TAG(2, new TagSearchStrategy()),
    SEARCH_BY_TEXT(3, new TextSearchStrategy()),
    SEARCH_BY_ATTACH(4, new AttachmentSearchStrategy())
    ;

    int code;

    SearchStrategy strategy;

    SearchType(int code, SearchStrategy strategy) {
        this.code = code;
        this.strategy = strategy;
    }

    /**
     * Scans the constants in order; an unknown code such as 0 or 5 yields null, which callers must
     * check.
     */
    public static SearchType fromCode(int code) {
        for (SearchType type : values()) {
            if (code == type.getCode()) {
                return type;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public SearchStrategy getStrategy() {
        return strategy;
    }
}
