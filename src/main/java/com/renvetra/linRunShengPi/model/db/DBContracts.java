/*
 * Holds the database file name, the schema version and the table and column names. DBHelper uses
 * them to build tables and the DAOs use them to read and write rows, so each name is written only
 * once.
 */
package com.renvetra.linRunShengPi.model.db;

public class DBContracts {
    public static final String DB_NAME = "xxx.db";
    /**
     * DBHelper passes this value to its base helper. In upgradeTo, only case 2 builds the user and
     * address tables, and this value is 1.
     */
    public static final int DB_VERSION = 1;

    /**
     * city表操作
     */
    public static final class TABLE_CIYT{
        public static final String TABLE_NAME = "city";
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_CITY_ADMINCODE = "admincode";
        public static final String COLUMN_CITY_NAME = "cityName";
        public static final String COLUMN_CITY_ID = "cityId";
        /**
         * Cities keep their id under this "city_id" column. The "cityId" name above is not used in
         * DBHelper's CREATE TABLE.
         */
        public static final String COLUMN_CITY_NEW_ID = "city_id";
        public static final String COLUMN_PROVINCE_ID = "proveId";
        public static final String COLUMN_PROVINCE_NAME = "proveName";

    }

    /**
     * user用户表
     */
    public static final class TABLE_USER{
        public static final String TABLE_NAME = "user";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_USERNAME = "userName";
    }

    /**
     * Address表
     */
    public static final class TABLE_ADDRESS{
        public static final String TABLE_NAME = "address";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_ADDRESS = "address";
        public static final String COLUMN_USER_ID = "userId";
    }
}
