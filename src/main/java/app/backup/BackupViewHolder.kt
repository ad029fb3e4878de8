/*
 * Holds the title and menu views of one backup row for BackupAdapter.
 */
package app.backup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnotor.v4appprofree.R

class BackupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! throws when the holder is built if the layout lacks this id.
     */
    val title: TextView = itemView.findViewById<TextView>(R.id.backup_title)!!
    val menu: ImageView = itemView.findViewById<ImageView>(R.id.backup_menu)!!
}
