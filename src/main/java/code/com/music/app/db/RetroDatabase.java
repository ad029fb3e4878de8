/*
 * Room database for playlist, song and play-count entities at schema version 1, with no schema
 * export; Room generates the bodies of the three DAO getters.
 */
package code.com.music.app.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dao.GenreDao;
import dao.PlaylistDao;
import dao.PlaylistDatabase;

@Database(entities = {PlaylistEntity.class, SongEntity.class, PlayCountEntity.class}, version = 1, exportSchema = false)
public abstract class RetroDatabase extends RoomDatabase {
    public abstract PlaylistDao getPlaylistDao();

    public abstract GenreDao getGenreDao();

    public abstract PlaylistDatabase getPlayCountDao();
}
