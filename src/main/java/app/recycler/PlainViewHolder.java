package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.s1_2;

/**
 * Holder with no binding; the given view becomes the item view.
 */
public final class PlainViewHolder extends s1_2 {
    public PlainViewHolder(View view) {
        super(view);
    }
}
