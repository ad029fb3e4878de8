/*
 * Callbacks a song list uses to play now, play next, queue, select or stop songs.
 */
package app.recycler;

import code.com.music.app.model.Song;

public interface SongActions {
    void addToQueue();

    void onSongSelected(Song song);

    void onStop();

    void playNext();

    void playNow();
}
