/*
 * Opens the database at DaoMaster.SCHEMA_VERSION, so SQLiteOpenHelper compares that number with
 * the stored version, and on first creation builds every table through DaoMaster.createAllTables.
 */
package com.bralatro.youxu.database.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bralatro.youxu.util.Logger;

abstract public class BaseDatabaseHelper extends SQLiteOpenHelper {
    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.log("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // false because a brand-new database has no tables yet, so plain CREATE statements are
        // used.
        DaoMaster.createAllTables(db, false); // create all tables
    }
}
