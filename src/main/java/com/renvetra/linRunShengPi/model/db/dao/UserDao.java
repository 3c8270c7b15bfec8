/*
 * Reads the user table through the base operator's query and returns rows as Customer objects. It
 * uses the same helper and manager singletons as the other DAOs, and getUser looks up one row by
 * its id.
 */
package com.renvetra.linRunShengPi.model.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.renvetra.linRunShengPi.model.base.db.BaseDBOperator;
import com.renvetra.linRunShengPi.model.base.db.DBManager;
import com.renvetra.linRunShengPi.model.db.DBContracts;
import com.renvetra.linRunShengPi.model.db.DBHelper;
import com.renvetra.linRunShengPi.model.entity.Customer;

import java.util.ArrayList;
import java.util.List;

public class UserDao extends BaseDBOperator<Customer> {

    public UserDao(Context context) {
        super(DBManager.getInstance(DBHelper.getInstance(context)));
    }

    @Override
    public List<Customer> cursor2Entities(Cursor cursor) {
        List<Customer> users = new ArrayList<>();
        // One Customer is added per row, so the list size equals the number of rows the query
        // returned.
        while (cursor.moveToNext()){
            Customer user = new Customer();

            users.add(user);
        }

        return users;
    }

    @Override
    public ContentValues entity2ContentValues(Customer entity) {
        return null;
    }

    public Customer getUser(int userId){
        String table = DBContracts.TABLE_USER.TABLE_NAME;
        // The id is bound as a string argument rather than joined into the SQL. SQLite compares it
        // with the INTEGER id column by affinity, so userId 7 is sent as "7" and matches id 7.
        List<Customer> users = this.query(table, null, DBContracts.TABLE_USER.COLUMN_ID + " = ?", new String[]{String.valueOf(userId)},
                null, null, null, null);

        // Returns null when no row has this id, otherwise the first row returned.
        return users.size() > 0 ? users.get(0) : null;
    }
}
