package com.bralatro.youxu.database.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bralatro.youxu.util.Logger;

/**
 * The empty onDowngrade replaces SQLiteOpenHelper's default, which throws on a downgrade. An older
 * build therefore opens a newer database as is.
 */
public class DatabaseHelper extends BaseDatabaseHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    // upgrade from older version.
    // never drop any table
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs. No table is dropped or altered, so existing tables keep their old columns
        // after a version bump.
        Logger.log("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
    }

    // downgrade from newer version: nothing is changed.
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
