/*
 * A Room row for one playlist: an id Room assigns and a required name. Songs point at it through
 * playlist_id.
 */
package code.com.music.app.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** A user playlist stored in Room. */
@Entity
public class PlaylistEntity implements Serializable {
    /**
     * If this is left at 0, Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "playlist_id")
    public long playlistId;

    @NonNull
    @ColumnInfo(name = "playlist_name")
    public String name;

    public PlaylistEntity(@NonNull String name) {
        this.name = name;
    }
}
