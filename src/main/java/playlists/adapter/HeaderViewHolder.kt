package playlists.adapter

import androidx.recyclerview.widget.RecyclerView
import binding.SliderSettingsBinding

/** The header row of the playlists list. */
class HeaderViewHolder(val binding: SliderSettingsBinding) : RecyclerView.ViewHolder(binding.root)
