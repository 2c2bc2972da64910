package com.bralatro.youxu.database.task;

import android.database.Cursor;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.TagItem;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.TagTableDao;

import java.util.ArrayList;

/**
 * Tags (YX_Tags), as TagItem.
 */
public class TagRepository implements Repository {
    private TagTableDao tagDao;

    public TagRepository(DaoManager manager) {
        tagDao = manager.getTagDao();
    }

    @Override
    public int count(ArrayList filters) {
        return 0;
    }

    /**
     * Rows are read with readEntity at offset 0, so a custom columns array must keep the DAO's
     * column order. No match gives an empty list, never null.
     */
    @Override
    public ArrayList query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        ArrayList<TagItem> items = new ArrayList<TagItem>();
        Cursor cursor = tagDao.getDatabase().query(tagDao.getTablename(), columns, selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            TagItem item = new TagItem();
            item.setData(tagDao.readEntity(cursor, 0));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    @Override
    public boolean insert(Object model) {
        // insertOrReplace overwrites a row with the same key; a model of another type writes
        // nothing and returns false.
        if (model instanceof TagItem) {
            tagDao.insertOrReplace(((TagItem) model).getData());
            return true;
        }
        return false;
    }

    @Override
    public void update(BaseModel model) {
        // Other model types are ignored silently.
        if (model instanceof TagItem) {
            tagDao.update(((TagItem) model).getData());
        }
    }
}
