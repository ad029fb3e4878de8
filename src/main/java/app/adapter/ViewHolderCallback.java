package app.adapter;

import androidx.recyclerview.widget.s1_2;

public interface ViewHolderCallback {
  /**
   * Lets a wrapper pass the view type along with the recycled holder.
   */
  void recycleViewHolder(s1_2 viewHolder, int i);
}
