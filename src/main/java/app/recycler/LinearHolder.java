package app.recycler;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.s1_2;

import binding.CardBinding;

public final class LinearHolder extends s1_2 {
    public final CardBinding binding;

    public LinearHolder(CardBinding cardBinding) {
        // The binding root must be a LinearLayout or this cast throws ClassCastException.
        super((LinearLayout) cardBinding.root);
        this.binding = cardBinding;
    }
}
