/*
 * Keeps app history in SQLite through one helper class whose mode field picks the schema. Mode 0
 * uses a recent_history table of song id and play time, and any other mode uses an Event table
 * with an autoincrement id, a UTC timestamp, a name and a value. getInstance creates the shared
 * helper on history.db at version 1 in mode 0. onCreate, onUpgrade and onDowngrade switch on mode,
 * so they build only the table for the helper's mode. The song methods use recent_history, while
 * recordEvent and deleteEvents use Event.
 */
package app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import events.EventMessage;

public final class HistoryDatabase extends SQLiteOpenHelper {

    public static HistoryDatabase instance;
    public static HistoryDatabase eventInstance;
    /**
     * Schema selector fixed at construction: 0 selects recent_history, and any other value selects
     * Event.
     */
    public final int mode;

    public HistoryDatabase(
        Context context,
        String name,
        SQLiteDatabase.CursorFactory factory,
        int version,
        int mode
    ) {
        super(context, name, factory, version);
        this.mode = mode;
    }

    /**
     * Lazy creation is synchronized and uses the application context, so one mode 0 helper serves
     * every caller of this method.
     */
    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryDatabase(context.getApplicationContext(), "history.db", null, 1, 0);
        }
        return instance;
    }

    public void recordEvent(EventMessage event) {
        // A new formatter is built for each call and pinned to the US locale and UTC. The stored
        // text therefore has ASCII digits and a literal Z whatever the device settings are.
        DateFormat timestampFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = timestampFormat.format(new Date());
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", timestamp);
        contentValues.put("name", event.getName());
        // The value is stored as its toString text, so a null value throws here.
        contentValues.put("value", event.getValue().toString());
        // SQLiteDatabase.insert reports a failed write by returning -1 rather than throwing.
        database.insert("Event", null, contentValues);
    }

    public void deleteEvents(ArrayList ids) {
        SQLiteDatabase database = this.getWritableDatabase();
        // There is one placeholder per id, so three ids give WHERE id IN (?,?,?), and ids.toArray
        // supplies the bound values in list order.
        try {
            // ids are bound as arguments instead of being joined into the statement
            database.execSQL("DELETE FROM Event WHERE id IN (" + TextUtils.join(",", Collections.nCopies(ids.size(), "?")) + ")", ids.toArray());
        } catch (Exception exception) {
            // Any failure is printed and swallowed, so callers cannot tell whether any rows were
            // deleted.
            exception.printStackTrace();
        } finally {
            // The connection is closed after every call, and the next getWritableDatabase call
            // opens it again.
            database.close();
        }
    }



    /** Records a play of the song now (mode 0); an earlier row of the same song is replaced. */
    public void addSongId(long songId) {
        SQLiteDatabase database = getWritableDatabase();
        // The delete and the insert share one transaction, so a song keeps at most one row, and a
        // failure partway through leaves its earlier row in place.
        database.beginTransaction();
        try {
            database.delete("recent_history", "song_id = ?", new String[]{String.valueOf(songId)});
            ContentValues values = new ContentValues(2);
            values.put("song_id", songId);
            // Play time is stored in epoch milliseconds, and recentSongIds sorts on this value.
            values.put("time_played", System.currentTimeMillis());
            database.insert("recent_history", null, values);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes every row for this song id and leaves other songs' history as it is.
     */
    public void deleteSongInHistory(long songId) {
        getWritableDatabase().delete("recent_history", "song_id = ?", new String[]{String.valueOf(songId)});
    }

    public void clearHistory() {
        getWritableDatabase().delete("recent_history", null, null);
    }

    /** The played songs as {song id, time played}, newest first (mode 0). */
    public ArrayList<long[]> recentSongIds() {
        ArrayList<long[]> result = new ArrayList<>();
        android.database.Cursor cursor = getReadableDatabase().query("recent_history",
                new String[]{"song_id", "time_played"}, null, null, null, null, "time_played DESC");
        try {
            while (cursor.moveToNext()) {
                // Each entry is a two-element array: index 0 holds the song id and index 1 the
                // play time.
                result.add(new long[]{cursor.getLong(0), cursor.getLong(1)});
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        switch (mode) {
            case 0:
                db.execSQL("CREATE TABLE IF NOT EXISTS recent_history (song_id LONG NOT NULL,time_played LONG NOT NULL);");
                break;
            default:
                db.execSQL("CREATE TABLE Event (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp TEXT, name TEXT, value TEXT)");
                break;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (mode) {
            case 0:
                // Upgrading in mode 0 drops the table, so every recorded play is lost. The Event
                // branch likewise discards every event.
                db.execSQL("DROP TABLE IF EXISTS recent_history");
                db.execSQL("CREATE TABLE IF NOT EXISTS recent_history (song_id LONG NOT NULL,time_played LONG NOT NULL);");
                break;
            default:
                db.execSQL("DROP TABLE IF EXISTS Event");
                db.execSQL("CREATE TABLE Event (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp TEXT, name TEXT, value TEXT)");
                break;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (mode) {
            case 0:
                db.execSQL("DROP TABLE IF EXISTS recent_history");
                db.execSQL("CREATE TABLE IF NOT EXISTS recent_history (song_id LONG NOT NULL,time_played LONG NOT NULL);");
                break;
            default:
                // Event mode falls back to the base helper, whose default downgrade throws
                // SQLiteException.
                super.onDowngrade(db, oldVersion, newVersion);
                break;
        }
    }
}
