package app.sort

import androidx.recyclerview.widget.RecyclerView
import binding.CardItemBinding

/** A row of the sort sheet. */
class SortViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)
