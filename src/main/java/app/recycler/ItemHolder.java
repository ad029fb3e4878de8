/*
 * Row holder whose item view is the root of an ArtistsHeaderBinding, kept so binders can reach its
 * child views.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import binding.ArtistsHeaderBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ArtistsHeaderBinding binding;

    public ItemHolder(ArtistsHeaderBinding artistsHeaderBinding) {
        super(artistsHeaderBinding.root);
        this.binding = artistsHeaderBinding;
    }
}
