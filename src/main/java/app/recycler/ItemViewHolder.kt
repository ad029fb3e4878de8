package app.recycler

import androidx.recyclerview.widget.RecyclerView
import binding.CreatePlaylistFormBinding
import functions.ItemAction

/**
 * The row view is the binding's root, and the two actions handle item and download taps.
 */
class ItemViewHolder(
    val binding: CreatePlaylistFormBinding,
    val onClickItem: ItemAction,
    val onClickDownload: ItemAction
) : RecyclerView.ViewHolder(binding.root)
