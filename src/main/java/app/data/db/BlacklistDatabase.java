/*
 * Stores excluded folders as canonical path strings in the single-column blacklist table of
 * blacklist.db. getInstance builds one shared helper on the application context. On a run where
 * the initialized_blacklist preference is still false, it seeds the table with the public alarms,
 * notifications and ringtones directories and then sets that flag, so later runs skip seeding.
 * addToBlacklist canonicalizes a folder and inserts it unless containsFolder already finds that
 * path, and getBlacklist reads every stored path back.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import app.misc.AppPreferences;

import java.io.File;
import java.util.ArrayList;

import app.common.AppHelpers;


public final class BlacklistDatabase extends SQLiteOpenHelper {

    /**
     * Set once by getInstance and returned on every later call.
     */
    public static BlacklistDatabase instance;

    public final Context context;

    public BlacklistDatabase(Context context) {
        super(context, "blacklist.db", null, 2);
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls build and seed only one helper. The seeding
     * calls go through addToBlacklist, which opens the database and so runs onCreate before the
     * flag is written.
     */
    public static synchronized BlacklistDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BlacklistDatabase(context.getApplicationContext());
            if (!AppPreferences.getPreferences().getBoolean("initialized_blacklist", false)) {
                instance.addToBlacklist(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS));
                instance.addToBlacklist(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS));
                instance.addToBlacklist(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES));

                final SharedPreferences.Editor editor = AppPreferences.getPreferences().edit();
                editor.putBoolean("initialized_blacklist", true);
                editor.apply();
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS blacklist (path STRING NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored path, because the table is rebuilt empty. The
        // initialized_blacklist flag is left as it is, so the default folders are not seeded
        // again.
        db.execSQL("DROP TABLE IF EXISTS blacklist");
        db.execSQL("CREATE TABLE IF NOT EXISTS blacklist (path STRING NOT NULL);");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS blacklist");
        db.execSQL("CREATE TABLE IF NOT EXISTS blacklist (path STRING NOT NULL);");
    }

    /**
     * Returns the paths
     *
     * @return The paths to blacklist
     */
    public ArrayList getBlacklist() {
        // There is no selection and no ORDER BY, so every row comes back in whatever order SQLite
        // returns it.
        Cursor c = getReadableDatabase().query(
                "blacklist",
                new String[]{"path"},
                null,
                null,
                null,
                null,
                null
        );
        // Holds String elements. It stays empty when the table has no rows or the query gives a
        // null cursor.
        ArrayList result = new ArrayList();
        if (c != null && c.moveToFirst()) {
            do {
                result.add(c.getString(0));
            } while (c.moveToNext());
        }
        if (c != null) c.close();
        return result;
    }

    /**
     * Adds a folder to the blacklist
     *
     * @param folder The folder
     */
    public void addToBlacklist(File folder) {
        // A null folder is ignored. A folder whose canonical path is already stored is skipped, so
        // two File objects that canonicalize to the same path produce only one row.
        if (folder == null || containsFolder(folder)) return;
        String canonicalPath = AppHelpers.getCanonicalPathSafe(folder);
        SQLiteDatabase database = getWritableDatabase();
        // endTransaction in the finally block commits the insert only if setTransactionSuccessful
        // was reached; otherwise it rolls the insert back.
        database.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put("path", canonicalPath);
            database.insert("blacklist", null, contentValues);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private boolean containsFolder(File folder) {
        String canonicalPath = AppHelpers.getCanonicalPathSafe(folder);
        Cursor c = getReadableDatabase().query(
                "blacklist",
                new String[]{"path"},
                "path=?",
                new String[]{canonicalPath},
                null,
                null,
                null,
                null
        );
        // This is an exact string match on the canonical path, and any matching row makes the
        // result true.
        boolean result = c != null && c.moveToFirst();
        if (c != null) c.close();
        return result;
    }
}
