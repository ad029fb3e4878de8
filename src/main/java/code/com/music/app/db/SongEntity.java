/*
 * Each row is one entry of one playlist: a copy of the song's fields next to the owning playlist's
 * id. The unique index on playlist and song id lets song 42 sit in playlists 1 and 2, but only
 * once in each.
 */
package code.com.music.app.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** One song of one Room playlist: a copy of the song's fields plus the playlist it belongs to. */
@Entity(indices = {@Index(value = {"playlist_creator_id", "id"}, unique = true)})
public class SongEntity implements Serializable {
    // This key is separate from id because the same song id repeats across playlists.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "song_key")
    public long songPrimaryKey;
    // Holds the owning PlaylistEntity's playlist_id, which PlaylistWithSongs joins on.
    @ColumnInfo(name = "playlist_creator_id")
    public long playlistCreatorId;
    public long id;
    @NonNull
    public String title = "";
    @ColumnInfo(name = "track_number")
    public int trackNumber;
    public int year;
    public long duration;
    @NonNull
    public String data = "";
    @ColumnInfo(name = "date_modified")
    public long dateModified;
    @ColumnInfo(name = "album_id")
    public long albumId;
    @ColumnInfo(name = "album_name")
    public String albumName;
    @ColumnInfo(name = "artist_id")
    public long artistId;
    @NonNull
    @ColumnInfo(name = "artist_name")
    public String artistName = "";
    public String composer;
    @ColumnInfo(name = "album_artist")
    public String albumArtist;
}
