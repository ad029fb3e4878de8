/*
 * Pairs a suggestion row's ArtistsHeaderBinding, whose root becomes the item view, with its
 * TableLogger listener.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.bridge.TableLogger
import binding.ArtistsHeaderBinding

class SuggestionViewHolder(val binding: ArtistsHeaderBinding, val listener: TableLogger) : RecyclerView.ViewHolder(binding.root)
