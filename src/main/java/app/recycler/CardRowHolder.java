/*
 * Row holder that pairs a SongDownloadAdapter with a CardBinding and uses the binding's root as
 * the item view.
 */
package app.recycler;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elnotor.v4appprofree.adapter.SongDownloadAdapter;
import binding.CardBinding;

public final class CardRowHolder extends RecyclerView.ViewHolder {
    public final SongDownloadAdapter adapter;

    public final CardBinding binding;

    public CardRowHolder(SongDownloadAdapter onlineSongAdapter, CardBinding cardBinding2) {
        // The cast requires the root to be a CardView; any other root type fails here.
        super((CardView) cardBinding2.root);
        this.adapter = onlineSongAdapter;
        this.binding = cardBinding2;

    }
}
