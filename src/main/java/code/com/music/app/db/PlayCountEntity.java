package code.com.music.app.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** How often a song was played, with the song's fields as the play-count list shows them. */
@Entity
public class PlayCountEntity {
    @PrimaryKey
    public long id;
    @NonNull
    public String path = "";
    @NonNull
    public String title = "";
    @NonNull
    public String artist = "";
    public String album;
    @ColumnInfo(name = "album_id")
    public long albumId;
    @ColumnInfo(name = "artist_id")
    public long artistId;
    public String genre;
    public int year;
    public int track;
    public long size;
    @ColumnInfo(name = "date_added")
    public long dateAdded;
    @ColumnInfo(name = "play_count")
    public int playCount;
}
