/*
 * Image-loading target for the album cover on the album details screen. When a load fails, it lets
 * the base target handle the failure first. It then sets the back and menu buttons to the
 * ic_back_32 and ic_menu_32 images and hides imgAlpha, whatever the type value. applyColors and
 * onLoadCleared make no view changes.
 */
package app.albums.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import code.com.music.app.fragments.albums.AlbumDetailsFragment
import com.elnotor.v4appprofree.R
import app.target.ImageViewTarget
import app.palette.ColorScheme

class AlbumCoverTarget(val fragment: AlbumDetailsFragment, imageView: ImageView?, val type: Int) : ImageViewTarget(imageView!!, 1) {

    override fun applyColors(colorScheme: ColorScheme) {}
    override fun onLoadCleared(placeholder: Drawable?) {
        val currentType = type
    }

    /**
     * Needs fragment.binding to be set when the failure arrives; a null binding throws here.
     */
    override fun onLoadFailed(drawable: Drawable?) {
        when (type) {
            0 -> {
                super.onLoadFailed(drawable)
                fragment.binding!!.imgBack.setImageResource(R.drawable.ic_back_32)
                fragment.binding!!.imgMenu.setImageResource(R.drawable.ic_menu_32)
                fragment.binding!!.imgAlpha.visibility = View.GONE
            }
            else -> {
                super.onLoadFailed(drawable)
                fragment.binding!!.imgBack.setImageResource(R.drawable.ic_back_32)
                fragment.binding!!.imgMenu.setImageResource(R.drawable.ic_menu_32)
                fragment.binding!!.imgAlpha.visibility = View.GONE
            }
        }
    }
}
