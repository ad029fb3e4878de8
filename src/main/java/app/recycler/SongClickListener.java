/*
 * Click handler for a song row that either requests a download or reports an item click through
 * the ItemViewHolder's callbacks. Argument order picks the mode: (Song, holder) sets mode 0,
 * download, and (holder, Song) sets mode 1, item click.
 */
package app.recycler;

import android.view.View;

import code.com.music.app.model.Song;

public final class SongClickListener implements View.OnClickListener {
    public final int mode;
    public final Song song;
    public final  ItemViewHolder host;

    public SongClickListener(Song song2, ItemViewHolder itemViewHolder) {
        mode = 0;
        this.song = song2;
        this.host = itemViewHolder;
    }

    public SongClickListener(ItemViewHolder itemViewHolder, Song song2) {
        mode = 1;
        this.host = itemViewHolder;
        this.song = song2;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            // Mode 0 hands the download callback a rebuilt song rather than the original.
            case 0:
            { Song song = this.song;
                // Copy of the song with the local ids, times and artist reset
                Song createNewSong = new Song(song.getId(), song.getTitle(), song.getTrackNumber(), song.getYear(), 0L, song.getData(), 0L, 0L, song.getAlbumName(), 0L, "<unknown>", song.getComposer(), song.getAlbumArtist(), null, false, false, false, song.getSongItem());
                host.getOnClickDownload().invoke(createNewSong);
                return;
                }
            // Mode 1 passes the original song to the item click callback.
            default:
            {  host.getOnClickItem().invoke(this.song);

                return;
                }
        }
    }
}
