package folders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the storage roots list. */
class StorageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
