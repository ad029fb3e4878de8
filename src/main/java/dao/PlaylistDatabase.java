/*
 * A Room data-access class for per-song play counts, keyed by song id.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import java.util.List;

import code.com.music.app.db.PlayCountEntity;

/** The play-count DAO: how often each song was played. */
@Dao
public abstract class PlaylistDatabase {
    public final RoomDatabase database;

    public PlaylistDatabase(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Most-played songs come first.
     */
    @Query("SELECT * FROM PlayCountEntity ORDER BY play_count DESC")
    public abstract List<PlayCountEntity> allEntries();

    /**
     * Gives null when the song has no row yet.
     */
    @Query("SELECT * FROM PlayCountEntity WHERE id = :songId")
    public abstract PlayCountEntity entry(long songId);

    /**
     * REPLACE overwrites an existing row with the same id, so counting a play means read, change,
     * then upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void upsert(PlayCountEntity entry);

    @Delete
    public abstract void delete(PlayCountEntity entry);
}
