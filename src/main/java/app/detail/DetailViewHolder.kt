package app.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A detail row tinted from its image (ThemeTinter's default kind). */
open class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var colorContainer: View? = null
    var title: TextView? = null
    var text: TextView? = null
    var imageIcon: ImageView? = null
    var tintView: View? = null
}
