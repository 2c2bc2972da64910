/*
 * Lists filter kinds, each carrying a fixed int code from 0 to 4 that getCode returns.
 */
package com.bralatro.youxu.database.model;

public enum  FilterType {
    STATUS(0),
    KEYWORD_TASK(1),
    KEYWORD_MAIL(2),
    TAG_TASK(3),
    TAG_MAIL(4);

    private int code = -1;

    private FilterType(int code){
        this.code  = code;
    }

    public int getCode(){
        return code;
    }
}
