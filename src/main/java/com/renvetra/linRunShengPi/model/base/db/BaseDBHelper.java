package com.renvetra.linRunShengPi.model.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper that builds the schema one version at a time: a new database runs upgradeTo for
 * 1..version, an upgrade runs it for oldVersion+1..newVersion.
 */
public abstract class BaseDBHelper extends SQLiteOpenHelper {

    private final int mVersion;

    public BaseDBHelper(Context context, String name, int version) {
        super(context, name, null, version);
        mVersion = version;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, mVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            upgradeTo(db, version);
        }
    }

    /**
     * Makes the changes that schema version {@code version} brings.
     */
    protected abstract void upgradeTo(SQLiteDatabase db, int version);
}
