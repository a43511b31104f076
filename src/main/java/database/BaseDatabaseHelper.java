/*
 * Wraps one SQLiteOpenHelper, which is built the first time getDatabase is called. A subclass
 * supplies the name, the version and the create and upgrade steps, and the inner helper passes its
 * callbacks through to them. Every caller shares that one helper and the writable database it
 * opens.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A database that a subclass names and versions; the file is opened on first use.
 */
public abstract class BaseDatabaseHelper {

    private final Context context;
    private SQLiteOpenHelper helper;

    protected BaseDatabaseHelper(Context context) {
        // Keeps only the application context, so a helper made from an Activity does not hold that
        // Activity.
        this.context = context.getApplicationContext();
    }

    protected abstract String getDbName();

    protected abstract int getVersion();

    protected abstract void onCreate(SQLiteDatabase db);

    protected abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Synchronized, so two threads that call this together still build just one helper.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            // getDbName and getVersion are read only once, here; later changes to what they return
            // have no effect on the helper already built.
            helper = new SQLiteOpenHelper(context, getDbName(), null, getVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    BaseDatabaseHelper.this.onCreate(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    BaseDatabaseHelper.this.onUpgrade(db, oldVersion, newVersion);
                }
            };
        }
        // The first open creates or upgrades the file, which runs the subclass's onCreate or
        // onUpgrade on the calling thread.
        return helper.getWritableDatabase();
    }
}
