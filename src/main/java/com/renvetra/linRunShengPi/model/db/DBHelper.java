/*
 * Creates the app's SQLite schema. One shared helper is built with the name and version from
 * DBContracts, and upgradeTo runs the CREATE TABLE statements for the version number it is given.
 * Version 1 builds the city history table. Version 2 builds the user table and then the address
 * table, whose foreign key points at the user table.
 */
package com.renvetra.linRunShengPi.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renvetra.linRunShengPi.model.base.db.BaseDBHelper;

public class DBHelper extends BaseDBHelper {

    /**
     * Built on the first getInstance call and reused after that. Later calls ignore their context
     * and get the helper made from the first one.
     */
    private static DBHelper sInstance;

    /**
     * Synchronized, so two threads calling at the same moment cannot each build a separate helper.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DBHelper(context);
        }
        return sInstance;
    }

    private DBHelper(Context context) {
        super(context, DBContracts.DB_NAME, DBContracts.DB_VERSION);
    }

    @Override
    protected void upgradeTo(SQLiteDatabase db, int version) {
        // A version that matches neither case creates nothing.
        switch (version){
            case 1:
                createTableCityHistory(db);
                break;
            case 2:
                // The user table is created first, ahead of the address table that refers to it.
                createTableUser(db);
                createTableAddress(db);
                break;
        }
    }

    /**
     * 根据升级版本号创建city表
     * @param db
     */
    private void createTableCityHistory(SQLiteDatabase db){
        // _id autoincrements, so a larger _id always means a later insert. RecentCityDao depends
        // on this when it sorts by _id descending. admincode is INTEGER while the other city
        // fields are TEXT.
        String sql = "CREATE TABLE " + DBContracts.TABLE_CIYT.TABLE_NAME + " (" +
                DBContracts.TABLE_CIYT.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", " + DBContracts.TABLE_CIYT.COLUMN_CITY_ADMINCODE + " INTEGER " +
                ", " + DBContracts.TABLE_CIYT.COLUMN_CITY_NAME + " TEXT" +
                ", " + DBContracts.TABLE_CIYT.COLUMN_CITY_NEW_ID + " TEXT " +
                ", " + DBContracts.TABLE_CIYT.COLUMN_PROVINCE_ID + " TEXT " +
                "," + DBContracts.TABLE_CIYT.COLUMN_PROVINCE_NAME + " TEXT " +
                "  )";
        db.execSQL(sql);
    }

    /**
     * 创建用户表
     * @param db
     */
    private void createTableUser(SQLiteDatabase db){
        String sql = "CREATE TABLE " + DBContracts.TABLE_USER.TABLE_NAME + " ( " +
                DBContracts.TABLE_USER.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", " + DBContracts.TABLE_USER.COLUMN_USERNAME + " TEXT)";

        db.execSQL(sql);
    }

    private void createTableAddress(SQLiteDatabase db){
        String sql = "CREATE TABLE " + DBContracts.TABLE_ADDRESS.TABLE_NAME + " ( " +
                DBContracts.TABLE_ADDRESS.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", " + DBContracts.TABLE_ADDRESS.COLUMN_ADDRESS + " TEXT " +
                ", " + DBContracts.TABLE_ADDRESS.COLUMN_USER_ID + " INTEGER " +
                ", " + "FOREIGN KEY(" + DBContracts.TABLE_ADDRESS.COLUMN_USER_ID + ") REFERENCES " +
                DBContracts.TABLE_USER.TABLE_NAME + "(" + DBContracts.TABLE_USER.COLUMN_ID + ") " +
                "ON UPDATE CASCADE ON DELETE CASCADE " +
                ")";

        db.execSQL(sql);
    }
}
