package com.renvetra.linRunShengPi.model.base.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Hands out the one database of a helper to the DAOs.
 */
public class DBManager {

    private static DBManager sInstance;

    private final SQLiteOpenHelper mDBHelper;

    private DBManager(SQLiteOpenHelper helper) {
        mDBHelper = helper;
    }

    /**
     * The first helper passed in is kept (the app has one, DBHelper).
     */
    public static synchronized DBManager getInstance(SQLiteOpenHelper helper) {
        if (sInstance == null) {
            sInstance = new DBManager(helper);
        }
        return sInstance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        return mDBHelper.getWritableDatabase();
    }
}
