package com.bralatro.youxu.database.task;

import android.database.Cursor;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.UserInfoEntry;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.UserInfoTableDao;

import java.util.ArrayList;

/**
 * The user's info (YX_UserInfo), as UserInfoEntry.
 */
public class UserInfoRepository implements Repository {
    private UserInfoTableDao userInfoDao;

    public UserInfoRepository(DaoManager manager) {
        userInfoDao = manager.getUserInfoDao();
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
        ArrayList<UserInfoEntry> items = new ArrayList<UserInfoEntry>();
        Cursor cursor = userInfoDao.getDatabase().query(userInfoDao.getTablename(), columns, selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            UserInfoEntry item = new UserInfoEntry();
            item.setUserInfo(userInfoDao.readEntity(cursor, 0));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    @Override
    public boolean insert(Object model) {
        // insertOrReplace overwrites a row with the same key; a model of another type writes
        // nothing and returns false.
        if (model instanceof UserInfoEntry) {
            userInfoDao.insertOrReplace(((UserInfoEntry) model).getUserInfo());
            return true;
        }
        return false;
    }

    @Override
    public void update(BaseModel model) {
        // Other model types are ignored silently.
        if (model instanceof UserInfoEntry) {
            userInfoDao.update(((UserInfoEntry) model).getUserInfo());
        }
    }
}
