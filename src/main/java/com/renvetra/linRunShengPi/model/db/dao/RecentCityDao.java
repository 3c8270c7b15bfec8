/*
 * Stores and reads recently searched cities in the city table. Most methods build a table name and
 * an optional selection, then call the base operator's query or insert. Rows come back through
 * cursor2Entities, and inserted values come from entity2ContentValues. deleteFirst is the
 * exception: it runs raw SQL on the database opened by the shared manager. getCount, deleteFirst,
 * isExsit and addCity are the steps for keeping the history short and skipping cities already
 * stored.
 */
package com.renvetra.linRunShengPi.model.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvetra.linRunShengPi.model.base.db.BaseDBOperator;
import com.renvetra.linRunShengPi.model.base.db.DBManager;
import com.renvetra.linRunShengPi.model.db.DBContracts;
import com.renvetra.linRunShengPi.model.db.DBHelper;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.City;

import java.util.ArrayList;
import java.util.List;

public class RecentCityDao extends BaseDBOperator<City> {

    public RecentCityDao(Context context) {
        // Both singletons are the same ones UserDao uses, so every DAO here shares one helper and
        // one manager.
        super(DBManager.getInstance(DBHelper.getInstance(context)));
    }

    @Override
    public List<City> cursor2Entities(Cursor cursor) {
        List<City> cities = new ArrayList<>();
        // Reading starts from the cursor's current position, so rows the cursor has already passed
        // are not returned.
        while (cursor.moveToNext()){
            City c = new City();
            // admincode is read as an int and turned into text, e.g. a stored 110000 becomes
            // "110000".
            c.adminCode = cursor.getInt(cursor.getColumnIndex(DBContracts.TABLE_CIYT.COLUMN_CITY_ADMINCODE)) + "";
            c.cityName = cursor.getString(cursor.getColumnIndex(DBContracts.TABLE_CIYT.COLUMN_CITY_NAME));
            // cityId is filled from the city_id column, which is the one the table actually has.
            c.cityId = cursor.getString(cursor.getColumnIndex(DBContracts.TABLE_CIYT.COLUMN_CITY_NEW_ID));
            c.provinceId = cursor.getString(cursor.getColumnIndex(DBContracts.TABLE_CIYT.COLUMN_PROVINCE_ID));
            c.provinceName = cursor.getString(cursor.getColumnIndex(DBContracts.TABLE_CIYT.COLUMN_PROVINCE_NAME));

            cities.add(c);
        }

        return cities;
    }

    @Override
    public ContentValues entity2ContentValues(City entity) {
        ContentValues values = new ContentValues();
        // adminCode is put as a String into an INTEGER column. SQLite's column affinity stores
        // numeric text such as "110000" as the integer 110000.
        values.put(DBContracts.TABLE_CIYT.COLUMN_CITY_ADMINCODE,entity.adminCode);
        values.put(DBContracts.TABLE_CIYT.COLUMN_CITY_NAME,entity.cityName);
        values.put(DBContracts.TABLE_CIYT.COLUMN_CITY_NEW_ID,entity.cityId);
        values.put(DBContracts.TABLE_CIYT.COLUMN_PROVINCE_ID,entity.provinceId);
        values.put(DBContracts.TABLE_CIYT.COLUMN_PROVINCE_NAME,entity.provinceName);

        return values;
    }

    /**
     * 获取全部搜索城市history
     * @return
     */
    public List<City> getCities(){
        String table = DBContracts.TABLE_CIYT.TABLE_NAME;
        // Newest first: _id grows with each insert, so DESC puts the latest search at the top.
        String orderBy = DBContracts.TABLE_CIYT.COLUMN_ID + " DESC";
        return this.query(table, null, null, null,
                null, null, orderBy, null);
    }

    /**
     * 获取表count
     * @return
     */
    public int getCount(){
        String table = DBContracts.TABLE_CIYT.TABLE_NAME;
        // Counts by loading and converting every row and then taking the list size, so the work
        // grows with the table.
        List<City> cities = this.query(table, null, null, null,
                null, null, null, null);

        return cities.size();
    }

    public void deleteFirst(){
        // The subquery picks a single row with LIMIT 1. A plain scan of this rowid table walks
        // rows in _id order, so the smallest _id (the oldest search) is removed. On an empty table
        // nothing is deleted.
        String sql = "delete from " + DBContracts.TABLE_CIYT.TABLE_NAME + " where " +
                DBContracts.TABLE_CIYT.COLUMN_ID + " in (" +
                "select " + DBContracts.TABLE_CIYT.COLUMN_ID + " from " +
                        DBContracts.TABLE_CIYT.TABLE_NAME + " limit 1" +
                ")";

        // execSQL returns nothing, so the caller cannot tell whether a row was removed.
        SQLiteDatabase database = mDBManager.openDatabase();
        database.execSQL(sql);
    }

    public boolean isExsit(City city){
        String table = DBContracts.TABLE_CIYT.TABLE_NAME;
        // Matches on admincode only, so two entries with the same code but different names count
        // as the same city.
        String selection = DBContracts.TABLE_CIYT.COLUMN_CITY_ADMINCODE + " = ?";
        String[] selectionArgs = new String[]{city.adminCode};
        List<City> cities = this.query(table, null, selection, selectionArgs,
                null, null, null, null);

        return cities.size() > 0;

    }

    public void addCity(City city){
        String table = DBContracts.TABLE_CIYT.TABLE_NAME;
        // A null nullColumnHack is enough here, because entity2ContentValues always puts five keys
        // and the values are never empty.
        String nullColumnHack = null;
        this.insert(table, nullColumnHack, entity2ContentValues(city));
    }

}
