/*
 * Shows one row per backup file. Each bind puts the file's name in a BackupViewHolder, makes a row
 * tap open the restore screen with the file's URI as the intent data, and makes the menu button
 * open a popup whose clicks go to a DispatchCallback.
 */
package app.backup

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.DispatchCallback
import code.com.music.app.fragments.backup.BackupFragment
import code.com.music.app.fragments.backup.RestoreActivity
import com.elnotor.v4appprofree.R
import java.io.File

/** The backups list: a tap restores that backup, the menu shares, renames or deletes it (DispatchCallback 15). */
class BackupAdapter(val fragment: BackupFragment, var dataSet: List<File>) : RecyclerView.Adapter<BackupViewHolder>() {

    /**
     * The row count is the size of dataSet, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackupViewHolder =
        BackupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_backup, parent, false))

    override fun onBindViewHolder(holder: BackupViewHolder, position: Int) {
        val file = dataSet[position]
        // A file named "mix.json" shows as "mix".
        holder.title.text = file.nameWithoutExtension
        // Listeners are set again on each bind, so a recycled holder acts on the file bound to it
        // now.
        holder.itemView.setOnClickListener {
            fragment.startActivity(Intent(fragment.requireContext(), RestoreActivity::class.java).setData(Uri.fromFile(file)))
        }
        holder.menu.setOnClickListener { view ->
            val popup = PopupMenu(view.context, view)
            popup.inflate(R.menu.menu_item_backup)
            popup.setOnMenuItemClickListener(DispatchCallback(15, this, holder))
            popup.show()
        }
    }
}
