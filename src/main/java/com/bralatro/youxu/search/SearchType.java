package com.bralatro.youxu.search;

public enum SearchType {
    SEARCH_BY_TASK_TYPE(1, new TaskTypeSearchStrategy()),
    SEARCH_BY_TAG(2, new TagSearchStrategy()),
    SEARCH_BY_TEXT(3, new TextSearchStrategy()),
    SEARCH_BY_ATTACH(4, new AttachmentSearchStrategy())
    ;

    int code;

    SearchStrategy strategy;

    SearchType(int statusType, SearchStrategy strategy) {
        this.code = statusType;
        this.strategy = strategy;
    }

    public static SearchType fromCode(int code) {
        SearchType[] types = values();
        for (SearchType statusType : types) {
            if (code == statusType.getCode()) {
                return statusType;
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
