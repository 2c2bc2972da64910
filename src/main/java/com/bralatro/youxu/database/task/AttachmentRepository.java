package com.bralatro.youxu.database.task;

import android.database.Cursor;
import android.text.TextUtils;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.ShareItem;
import com.bralatro.youxu.database.table.AttachmentTableDao;
import com.bralatro.youxu.database.table.DaoManager;

import java.util.ArrayList;

/**
 * Attachments (YX_Attachments), as ShareItem; the link data comes from the stored JSON content.
 */
public class AttachmentRepository implements Repository {
    private AttachmentTableDao attachmentDao;

    public AttachmentRepository(DaoManager manager) {
        attachmentDao = manager.getAttachmentDao();
    }

    /**
     * Each row is read with readEntity at offset 0, so a custom columns array must start with the
     * entity's columns in the DAO's order; null columns selects all of them. No match gives an
     * empty list, never null, and the cursor is closed before returning.
     */
    public static ArrayList queryAttachments(AttachmentTableDao dao, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        ArrayList<ShareItem> items = new ArrayList<ShareItem>();
        Cursor cursor = dao.getDatabase().query(dao.getTablename(), columns, selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            ShareItem item = new ShareItem();
            item.setRecord(dao.readEntity(cursor, 0));
            // Null or empty content is not parsed, so such an item carries only its record and
            // keeps the default link fields.
            if (!TextUtils.isEmpty(item.getRecord().getContent())) {
                item.parseJson(item.getRecord().getContent());
            }
            items.add(item);
        }
        cursor.close();
        return items;
    }

    @Override
    public int count(ArrayList filters) {
        return 0;
    }

    @Override
    public ArrayList query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return queryAttachments(attachmentDao, columns, selection, selectionArgs, orderBy);
    }

    /**
     * insertOrReplace overwrites a row that has the same key. Any model that is not a ShareItem
     * writes nothing and returns false.
     */
    @Override
    public boolean insert(Object model) {
        if (model instanceof ShareItem) {
            attachmentDao.insertOrReplace(((ShareItem) model).getRecord());
            return true;
        }
        return false;
    }

    @Override
    public void update(BaseModel model) {
        if (model instanceof ShareItem) {
            attachmentDao.update(((ShareItem) model).getRecord());
        }
    }
}
