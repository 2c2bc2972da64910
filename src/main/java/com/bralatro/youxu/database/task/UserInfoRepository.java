package com.bralatro.youxu.database.task;

import android.database.Cursor;

import com.bralatro.youxu.database.model.BaseModel;
import com.bralatro.youxu.database.model.Setting;
import com.bralatro.youxu.database.table.DaoManager;
import com.bralatro.youxu.database.table.UserInfoTableDao;

import java.util.ArrayList;

/**
 * The user's info (YX_UserInfo), as Setting.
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

    @Override
    public ArrayList query2(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        ArrayList<Setting> items = new ArrayList<Setting>();
        Cursor cursor = userInfoDao.getDatabase().query(userInfoDao.getTablename(), columns, selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            Setting item = new Setting();
            item.setSetting(userInfoDao.readEntity(cursor, 0));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    @Override
    public boolean insert(Object model) {
        if (model instanceof Setting) {
            userInfoDao.insertOrReplace(((Setting) model).getSetting());
            return true;
        }
        return false;
    }

    @Override
    public void update2(BaseModel model) {
        if (model instanceof Setting) {
            userInfoDao.update(((Setting) model).getSetting());
        }
    }
}
