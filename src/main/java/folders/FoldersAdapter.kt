/*
 * Binds a list of files to rows of the folders screen: each row shows the name, a folder or
 * audio-file label and icon, sends a tap to the fragment's onFileSelected and hooks its menu
 * button to an ActionClickListener. dataSet can be swapped; the adapter doesn't notify itself.
 */
package folders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.fragments.folder.FoldersFragment
import com.elnotor.v4appprofree.R
import com.google.android.material.snackbar.ActionClickListener
import java.io.File

/** The folders and audio files of the folder shown; the row menu opens the folder or file menu. */
class FoldersAdapter(val fragment: FoldersFragment, var dataSet: List<File>) : RecyclerView.Adapter<FolderViewHolder>() {

    override fun getItemCount(): Int = dataSet.size

    /**
     * Inflated without attaching, since RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder =
        FolderViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false))

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val file = dataSet[position]
        // The lookups use ?. so a layout lacking a view skips that field instead of throwing.
        holder.itemView.findViewById<TextView>(R.id.title)?.text = file.name
        // isDirectory is also false for a file that no longer exists, which then shows as an audio
        // file.
        holder.itemView.findViewById<TextView>(R.id.text)?.text =
            if (file.isDirectory) fragment.getString(R.string.folder) else fragment.getString(R.string.audio_file)
        holder.itemView.findViewById<ImageView>(R.id.image)?.setImageResource(
            if (file.isDirectory) R.drawable.ic_folder else R.drawable.ic_placeholder_song
        )
        // Listeners are set again on every bind, so a recycled row acts on its current file.
        holder.itemView.setOnClickListener { fragment.onFileSelected(file) }
        holder.itemView.findViewById<android.view.View>(R.id.menu)?.setOnClickListener(ActionClickListener(4, holder, this))
    }
}
