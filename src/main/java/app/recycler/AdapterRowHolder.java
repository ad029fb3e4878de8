/*
 * Row holder that pairs an OnlineSongAdapter with a CardBinding and uses the binding's root as the
 * item view.
 */
package app.recycler;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elnotor.v4appprofree.adapter.OnlineSongAdapter;
import binding.CardBinding;

public final class AdapterRowHolder extends RecyclerView.ViewHolder {
    public final OnlineSongAdapter adapter;

    public final CardBinding binding;

    public AdapterRowHolder(OnlineSongAdapter onlineSongAdapter, CardBinding cardBinding2) {
        // The cast requires the root to be a LinearLayout; any other root type fails here.
        super((LinearLayout) cardBinding2.root);
        this.adapter = onlineSongAdapter;
        this.binding = cardBinding2;

    }
}
