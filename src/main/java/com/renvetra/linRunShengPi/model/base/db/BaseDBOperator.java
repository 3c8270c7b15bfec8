/*
 * Gives each DAO two helpers over the DBManager's shared writable database. query runs
 * SQLiteDatabase.query, has the subclass turn the cursor into entities, then closes the cursor.
 * insert writes one ContentValues row. The subclass supplies both conversions, between rows and
 * entities. Neither helper closes the database.
 */
package com.renvetra.linRunShengPi.model.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Base of the DAOs: runs queries and inserts on the DBManager's database and converts between rows
 * and entities through the subclass.
 */
public abstract class BaseDBOperator<T> {

    protected DBManager mDBManager;

    public BaseDBOperator(DBManager dbManager) {
        mDBManager = dbManager;
    }

    /**
     * query calls this while the cursor is still open and closes it right after, so every row
     * needed must be read before returning.
     */
    public abstract List<T> cursor2Entities(Cursor cursor);

    public abstract ContentValues entity2ContentValues(T entity);

    protected List<T> query(String table, String[] columns, String selection, String[] selectionArgs,
                            String groupBy, String having, String orderBy, String limit) {
        SQLiteDatabase database = mDBManager.openDatabase();
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        try {
            return cursor2Entities(cursor);
        } finally {
            cursor.close();
        }
    }

    protected long insert(String table, String nullColumnHack, ContentValues values) {
        SQLiteDatabase database = mDBManager.openDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be written.
        return database.insert(table, nullColumnHack, values);
    }
}
