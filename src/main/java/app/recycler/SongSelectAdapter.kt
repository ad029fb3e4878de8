/*
 * Lists songs for adding to a playlist, showing full rows only for titles that contain the current
 * query and empty placeholders for the rest. Tapping a row flips its selection through
 * ClickListener. selectMatches and deselectMatches change every matching song at once and return
 * how many they changed, for the caller to add to its count. Every item in songs is cast to Song.
 */
package app.recycler

import app.topics.highlightText

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CoverImageTarget
import binding.SliderSettingsBinding
import code.com.music.app.model.Song
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.R
import com.google.android.material.imageview.ShapeableImageView
import glide.ImageKeySignature
import app.ref.FragmentRef
import app.util4.AppUtils as ViewLookup
import java.util.ArrayList
import java.util.Locale

class SongSelectAdapter(
    val songs: ArrayList<Any>,
    val highlightColor: Int,
    val callbacks: FragmentRef
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The filter text is compared case-insensitively. An empty query matches every title, because
     * contains("") is always true.
     */
    var query: String = ""

    override fun getItemCount() = songs.size

    /**
     * A row whose title contains the query gets type 0, for example "Rock On" with the query
     * "rock". Any other row gets type 1 and is shown as an empty placeholder, so filtering hides
     * rows without removing them from songs. Types are worked out again only when the adapter is
     * notified of a change.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((songs[position] as Song).title
                .lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
        )0
        else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Placeholder holders are left as inflated, with nothing to bind.
        if (holder is LinearRowHolder) {

            val context = holder.itemView.context
            val song = songs[position] as Song
            val signature = ImageKeySignature.forSong(song)
            // The signature from ImageKeySignature is applied to the request, so Glide's cache
            // tells the covers of different songs apart.
            val request = Glide.with(context).asBitmap().load(ImageKeySignature.songModel(song)).apply(signature)
            holder.binding.apply {
                request.into(CoverImageTarget(sliderRandom as ShapeableImageView, false, 6))
                (value as TextView).highlightText(song.title, query, highlightColor)
                (title as TextView).setText(song.subtitle)
                if (song.isSelected)

                    (myFragId as ImageView).setImageResource(R.drawable.ic_checked_24)
                else (myFragId as ImageView).setImageResource(R.drawable.ic_unchecked_24)
                // The position captured here is the index ClickListener later uses to look the
                // song up again in the fragment's adapter.
                holder.itemView.setOnClickListener(
                    ClickListener(
                        this@SongSelectAdapter,
                        song,
                        position
                    )
                )

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 is the non-matching placeholder, which uses the item_empty layout.
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.item_empty, parent, false)
                ?: throw NullPointerException("rootView")
            return PlainViewHolder(view as LinearLayout)
        }
        // The four child lookups run in order, and viewId always names the one that ran last. If a
        // view is missing, the exception names that first missing id.
        val view = inflater.inflate(R.layout.item_add_song_to_playlist, parent, false)
        var viewId = R.id.img_cover
        val cover = ViewLookup.findChildViewById(viewId, view) as ShapeableImageView?
        if (cover != null) {
            viewId = R.id.img_select
            val select = ViewLookup.findChildViewById(viewId, view) as ImageView?
            if (select != null) {
                viewId = R.id.tv_text
                val text = ViewLookup.findChildViewById(viewId, view) as TextView?
                if (text != null) {
                    viewId = R.id.tv_title
                    val title = ViewLookup.findChildViewById(viewId, view) as TextView?
                    if (title != null) {
                        val binding = SliderSettingsBinding(view as LinearLayout, cover, select, text, title, 5)
                        return LinearRowHolder(binding)
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    /**
     * Selects songs that match the query and are not selected yet, and returns how many changed.
     * With three matches of which one is already selected, it returns 2. With an empty query, it
     * selects everything still unselected.
     */
    fun selectMatches(): Int {
        var count = 0

        songs.forEachIndexed { index, item ->
            val song = item as Song
            val isMatch = !song.isSelected && song.title.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))

            if (isMatch==true) {
                song.isSelected = true
                notifyItemChanged(index)
                count++
            }
        }

        return count
    }
    /**
     * Mirrors selectMatches. It clears matching songs that are selected and counts only the ones
     * that actually changed.
     */
    fun deselectMatches(): Int {
        var count = 0

        songs.forEachIndexed { index, item ->
            val song = item as Song
            val isMatch = song.isSelected &&
                          song.title.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))

            if (isMatch) {
                song.isSelected = false
                notifyItemChanged(index)
                count++
            }
        }

        return count
    }


}
