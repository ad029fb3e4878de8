package targets

import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import code.com.music.app.fragments.artists.AbsArtistDetailsFragment

/** The artist picture (kind 0) or the blurred background (kind 1) of the artist details screen. */
class CoverTarget(val fragment: AbsArtistDetailsFragment, view: ImageView, val kind: Int) : BitmapImageViewTarget(view)
