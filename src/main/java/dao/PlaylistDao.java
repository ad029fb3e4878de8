/*
 * A Room data-access class for playlists and their songs; Room generates the implementation from
 * the annotated abstract methods. Song rows point to their playlist through playlist_creator_id,
 * so the same song id can sit in several playlists. Reads that return LiveData re-emit whenever
 * the tables change; the other methods run on the calling thread.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;

import java.util.List;

import code.com.music.app.db.PlaylistEntity;
import code.com.music.app.db.PlaylistWithSongs;
import code.com.music.app.db.SongEntity;

/** Playlists and their songs in Room. */
@Dao
public abstract class PlaylistDao {
    public final RoomDatabase database;

    public PlaylistDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Returns the row id of the new playlist.
     */
    @Insert
    public abstract long createPlaylist(PlaylistEntity playlistEntity);

    @Query("UPDATE PlaylistEntity SET playlist_name = :name WHERE playlist_id = :playlistId")
    public abstract void rename(long playlistId, String name);

    /**
     * Returns a list, which is empty when no playlist has that name.
     */
    @Query("SELECT * FROM PlaylistEntity WHERE playlist_name = :name")
    public abstract List<PlaylistEntity> playlist(String name);

    @Query("SELECT * FROM PlaylistEntity")
    public abstract List<PlaylistEntity> playlists();

    @Transaction
    @Query("SELECT * FROM PlaylistEntity")
    public abstract List<PlaylistWithSongs> playlistsWithSongs();

    @Transaction
    @Query("SELECT * FROM PlaylistEntity WHERE playlist_id = :playlistId")
    public abstract LiveData<PlaylistWithSongs> playlistWithSongsObservable(long playlistId);

    /**
     * Rows whose key already exists are skipped silently rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertSongs(List<SongEntity> songs);

    @Query("SELECT * FROM SongEntity WHERE playlist_creator_id = :playlistId ORDER BY song_key")
    public abstract LiveData<List<SongEntity>> songsFromPlaylist(long playlistId);

    @Query("DELETE FROM SongEntity WHERE playlist_creator_id = :playlistId AND id = :songId")
    public abstract void deleteSongFromPlaylist(long playlistId, long songId);

    /**
     * A result above zero means the song is already in that playlist.
     */
    @Query("SELECT COUNT(*) FROM SongEntity WHERE playlist_creator_id = :playlistId AND id = :songId")
    public abstract int countSong(long playlistId, long songId);

    /**
     * Removes the song from every playlist at once.
     */
    @Query("DELETE FROM SongEntity WHERE id = :songId")
    public abstract void deleteSongFromAllPlaylists(long songId);

    @Delete
    public abstract void deletePlaylists(List<PlaylistEntity> playlists);

    @Delete
    public abstract void deletePlaylistSongs(List<SongEntity> songs);

    /**
     * This overload clears all songs of one playlist by its id, unlike the entity-list form above.
     */
    @Query("DELETE FROM SongEntity WHERE playlist_creator_id = :playlistId")
    public abstract void deletePlaylistSongs(long playlistId);
}
