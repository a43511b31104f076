/*
 * Keeps one SQLite helper per process for the download store. It supplies the database name and
 * schema version to BaseDatabaseHelper and creates the Download table.
 */
package com.norvatro.android.common.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.BaseDatabaseHelper;

public class DownloadDatabase extends BaseDatabaseHelper {

    private static DownloadDatabase instance;

    private final String dbName = "download.db";
    private final int version = 1;

    private DownloadDatabase(Context context) {
        super(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper. Later calls return it and
     * ignore their own context.
     */
    public synchronized static DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDatabase(context);
        }
        return instance;
    }

    @Override
    protected String getDbName() {
        return dbName;
    }

    @Override
    protected int getVersion() {
        return version;
    }

    @Override
    protected void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The ext1 to ext16 text columns are generic spare fields. This code assigns them no
        // meaning.
        String sql = "CREATE TABLE IF NOT EXISTS Download ("
                + "_id INTEGER PRIMARY KEY," // auto increment

                + "key TEXT,"
                + "resUrl TEXT,"
                + "filePath TEXT,"
                + "fileName TEXT,"
                + "fileSize INTEGER,"
                + "haveRead INTEGER,"
                + "mimeType TEXT,"
                + "state INTEGER,"
                + "classid INTEGER,"
                + "isDelete INTEGER,"

                + "ext1 TEXT,"

                + "ext2 TEXT,"
                + "ext3 TEXT,"
                + "ext4 TEXT,"
                + "ext5 TEXT,"
                + "ext6 TEXT,"

                + "ext7 TEXT,"
                + "ext8 TEXT,"
                + "ext9 TEXT,"
                + "ext10 TEXT,"

                + "ext11 TEXT,"

                + "ext12 TEXT,"
                + "ext13 TEXT,"
                + "ext14 TEXT,"
                + "ext15 TEXT,"
                + "ext16 TEXT,"

                + "createAt INTEGER,"
                + "modifiedAt INTEGER"
                + ");";

        // IF NOT EXISTS makes a repeated create leave an existing table and its rows in place.
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    protected void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
