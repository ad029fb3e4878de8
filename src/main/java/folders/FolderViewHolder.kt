package folders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the folders screen. */
class FolderViewHolder(val adapter: FoldersAdapter, itemView: View) : RecyclerView.ViewHolder(itemView)
