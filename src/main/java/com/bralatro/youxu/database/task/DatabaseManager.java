package com.bralatro.youxu.database.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bralatro.youxu.database.table.DatabaseHelper;

/**
 * Holds the one database of the app; opened and closed by reference count.
 */
public class DatabaseManager {
    public static final String DATABASE_NAME = "youxu.db";
    private static DatabaseManager instance;
    private final DatabaseHelper helper;
    private SQLiteDatabase database;
    private int openCount;

    private DatabaseManager(Context context) {
        helper = new DatabaseHelper(context, DATABASE_NAME, null);
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCount++ == 0) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (openCount > 0 && --openCount == 0) {
            database.close();
        }
    }

    public synchronized void release() {
        openCount = 0;
        helper.close();
        synchronized (DatabaseManager.class) {
            instance = null;
        }
    }
}
