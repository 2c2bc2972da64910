package com.bralatro.youxu.database.task;

import com.bralatro.youxu.database.model.BaseModel;

import java.util.ArrayList;

/**
 * Data access of one table, through its model wrappers.
 */
public interface Repository {

    int count(ArrayList filters);

    /**
     * Arguments follow SQLiteDatabase.query; the list holds the table's wrapper type.
     */
    ArrayList query(String[] columns, String selection, String[] selectionArgs, String orderBy);

    /**
     * Returns false when the model is not this table's wrapper.
     */
    boolean insert(Object model);

    void update(BaseModel model);
}
