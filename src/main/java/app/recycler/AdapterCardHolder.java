/*
 * Row holder that pairs the SongDownloadAdapter with a FrameBinding and gives the binding's root
 * view to RecyclerView as the item view.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import binding.FrameBinding;
import com.elnotor.v4appprofree.adapter.SongDownloadAdapter;

public final class AdapterCardHolder extends RecyclerView.ViewHolder {
    public final SongDownloadAdapter adapter;

    public final FrameBinding binding;

    public AdapterCardHolder(SongDownloadAdapter onlineSongAdapter, FrameBinding frameBinding) {
        super(frameBinding.root);
        this.adapter = onlineSongAdapter;
        this.binding = frameBinding;

    }
}
