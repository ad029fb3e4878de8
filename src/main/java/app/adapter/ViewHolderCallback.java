/*
 * Lets an adapter receive a recycled view holder together with its view type.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
  void recycleViewHolder(RecyclerView.ViewHolder viewHolder, int i);
}
