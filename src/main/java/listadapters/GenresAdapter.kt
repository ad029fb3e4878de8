/*
 * Shows each genre as a row inflated from the given layout, with its name and a formatted song
 * count. Tapping a row sends the fragment's nav controller to the genre details screen and hands
 * it the genre under "extra_genre".
 */
package listadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.model.Genre
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R

/** The genres tab: name and song count; a tap opens the genre's songs. */
class GenresAdapter(val fragment: Fragment, var dataSet: List<Genre>, val layoutRes: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataSet.size

    /**
     * The holder is anonymous and keeps no view references, so every bind looks its views up by id
     * again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val genre = dataSet[position]
        holder.itemView.findViewById<TextView>(R.id.title)?.text = genre.name
        holder.itemView.findViewById<TextView>(R.id.text)?.text = ShareUtils.formatSongCount(genre.songCount, fragment.requireContext())
        // If the layout has a menu button it is hidden, so rows offer no per-item menu.
        holder.itemView.findViewById<View>(R.id.menu)?.visibility = View.GONE
        holder.itemView.setOnClickListener {
            fragment.findNavController().navigate(R.id.genreDetailsFragment, bundleOf("extra_genre" to genre))
        }
    }
}
