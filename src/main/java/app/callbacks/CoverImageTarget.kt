package app.callbacks

import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.elnotor.v4appprofree.R

/**
 * A cover picture in a row or sheet (kind 3 online results, 5 artist sheet, 6 song sheet); when
 * none loads, the default artist (5) or album (others) picture shows.
 */
class CoverImageTarget(view: ImageView, val animate: Boolean, val kind: Int) : BitmapImageViewTarget(view) {
    override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
        super.onLoadFailed(errorDrawable)
        view.setImageResource(if (kind == 5) R.drawable.default_artist_art else R.drawable.default_album_art)
    }
}
