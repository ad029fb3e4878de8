/*
 * Pairs one playlist row with the SongEntity rows whose playlist_creator_id equals its
 * playlist_id, as Room loads them together.
 */
package code.com.music.app.db;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Relation;

import java.io.Serializable;
import java.util.List;

/** A playlist with its songs, as Room joins them. */
public class PlaylistWithSongs implements Serializable {
    @NonNull
    @Embedded
    public PlaylistEntity playlistEntity;

    /**
     * For a playlist without songs this is an empty list, not null. Its size is the sort key for
     * playlist_song_count.
     */
    @NonNull
    @Relation(parentColumn = "playlist_id", entityColumn = "playlist_creator_id")
    public List<SongEntity> songs;

    public PlaylistWithSongs(@NonNull PlaylistEntity playlistEntity, @NonNull List<SongEntity> songs) {
        this.playlistEntity = playlistEntity;
        this.songs = songs;
    }
}
