package imagetargets

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.elnotor.v4appprofree.R

/** The cover of a Downloads row (kind 7); a song without a picture shows the default cover. */
class AdapterImageTarget(
    val adapter: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    view: ImageView,
    val kind: Int
) : BitmapImageViewTarget(view) {
    override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
        super.onLoadFailed(errorDrawable)
        view.setImageResource(R.drawable.default_album_art)
    }
}
