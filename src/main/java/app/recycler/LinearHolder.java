/*
 * Row holder for a CardBinding whose root must be a LinearLayout, as the cast in the constructor
 * requires.
 */
package app.recycler;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.CardBinding;

public final class LinearHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public LinearHolder(CardBinding cardBinding) {
        super((LinearLayout) cardBinding.root);
        this.binding = cardBinding;
    }
}
