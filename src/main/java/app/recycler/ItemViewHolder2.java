/*
 * Row holder that shows a FrameBinding's root and keeps the binding for filling its child views.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import binding.FrameBinding;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final FrameBinding binding;

    public ItemViewHolder2(FrameBinding frameBinding) {
        super(frameBinding.root);
        this.binding = frameBinding;
    }
}
