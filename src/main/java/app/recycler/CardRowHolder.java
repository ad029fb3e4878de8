package app.recycler;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.s1_2;

import com.elnotor.v4appprofree.adapter.SongDownloadAdapter;
import viewbinding.CardBinding2;

public final class CardRowHolder extends s1_2 {
    public final SongDownloadAdapter adapter;

    public final CardBinding2 binding;

    public CardRowHolder(SongDownloadAdapter onlineSongAdapter, CardBinding2 cardBinding2) {
        // Keeps the download adapter; the root must be a CardView or the cast throws.
        super((CardView) cardBinding2.root);
        this.adapter = onlineSongAdapter;
        this.binding = cardBinding2;

    }
}
