/*
 * Maps DownloadItem objects to rows of the Download table through one shared instance. query reads
 * matching live rows into new items, save writes every column either as a new row or over the
 * existing one, and delete removes the row outright. Writes are synchronized on the instance;
 * reads are not. Each call fetches the database from DownloadDatabase anew.
 */
package com.norvatro.android.common.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import downloader.DownloadItem;
import util.AppUtils;

/**
 * Rows of table Download in download.db. ext1..ext4 hold app id, package name, icon URL and
 * version code; haveRead the bytes already fetched.
 */
public class DownloadDao {

    private static final DownloadDao instance = new DownloadDao();

    public static DownloadDao getInstance() {
        return instance;
    }

    private SQLiteDatabase db() {
        return DownloadDatabase.getInstance(AppUtils.getContext()).getDatabase();
    }

    /**
     * Rows not deleted, matching selection. A row still waiting or running was cut off when its
     * process ended, so it comes back paused.
     */
    public List<DownloadItem> query(String selection, String[] args, String orderBy) {
        // Deleted rows are always excluded, and the caller's selection is bracketed so an OR
        // inside it cannot escape the filter. For example, "state=4 OR state=5" becomes
        // "isDelete=0 AND (state=4 OR state=5)". A null selection leaves only isDelete=0.
        String where = "isDelete=0" + (selection != null ? " AND (" + selection + ")" : "");
        List<DownloadItem> items = new ArrayList<>();
        // The cursor is closed even if a column lookup throws; getColumnIndexOrThrow fails on a
        // missing column instead of reading index -1.
        try (Cursor c = db().query("Download", null, where, args, null, null, orderBy)) {
            while (c.moveToNext()) {
                DownloadItem item = new DownloadItem();
                item.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                item.key = c.getString(c.getColumnIndexOrThrow("key"));
                item.url = c.getString(c.getColumnIndexOrThrow("resUrl"));
                item.filePath = c.getString(c.getColumnIndexOrThrow("filePath"));
                item.name = c.getString(c.getColumnIndexOrThrow("fileName"));
                item.totalSize = c.getLong(c.getColumnIndexOrThrow("fileSize"));
                item.downloadedSize = c.getLong(c.getColumnIndexOrThrow("haveRead"));
                int state = c.getInt(c.getColumnIndexOrThrow("state"));
                // Only the item changes; the stored row keeps its old state until the next save.
                item.status = state == DownloadItem.WAITING || state == DownloadItem.RUNNING ? DownloadItem.PAUSED : state;
                item.appId = c.getString(c.getColumnIndexOrThrow("ext1"));
                item.packageName = c.getString(c.getColumnIndexOrThrow("ext2"));
                item.iconUrl = c.getString(c.getColumnIndexOrThrow("ext3"));
                // save writes ext4 as text, and SQLite converts the numeric text back when it is
                // read with getInt.
                item.versionCode = c.getInt(c.getColumnIndexOrThrow("ext4"));
                item.createAt = c.getLong(c.getColumnIndexOrThrow("createAt"));
                items.add(item);
            }
        }
        return items;
    }

    /** Inserts the item (setting its id) or updates its row. */
    public synchronized void save(DownloadItem item) {
        // Every column is written on each save, so an update replaces all fields with the item's
        // current values and also resets isDelete to 0.
        ContentValues v = new ContentValues();
        v.put("key", item.key);
        v.put("resUrl", item.url);
        v.put("filePath", item.filePath);
        v.put("fileName", item.name);
        v.put("fileSize", item.totalSize);
        v.put("haveRead", item.downloadedSize);
        v.put("mimeType", "application/vnd.android.package-archive");
        v.put("state", item.status);
        v.put("classid", 0);
        v.put("isDelete", 0);
        v.put("ext1", item.appId);
        v.put("ext2", item.packageName);
        v.put("ext3", item.iconUrl);
        v.put("ext4", String.valueOf(item.versionCode));
        v.put("createAt", item.createAt);
        v.put("modifiedAt", System.currentTimeMillis());
        // An id of 0 marks an item that was never stored. The row id returned by insert is kept,
        // so later saves update that row instead of adding another.
        if (item.id == 0) {
            item.id = (int) db().insert("Download", null, v);
        } else {
            db().update("Download", v, "_id=?", new String[]{String.valueOf(item.id)});
        }
    }

    /**
     * Removes the row itself rather than setting isDelete.
     */
    public synchronized void delete(int id) {
        db().delete("Download", "_id=?", new String[]{String.valueOf(id)});
    }
}
