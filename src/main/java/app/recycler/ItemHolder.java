package app.recycler;

import androidx.recyclerview.widget.s1_2;

import binding.ArtistsHeaderBinding;

public final class ItemHolder extends s1_2 {
    public final ArtistsHeaderBinding binding;

    public ItemHolder(ArtistsHeaderBinding artistsHeaderBinding) {
        // The binding root becomes the item view; the binding is kept for later view access.
        super(artistsHeaderBinding.root);
        this.binding = artistsHeaderBinding;
    }
}
