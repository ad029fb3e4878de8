/*
 * Colours parts of the UI from a ColorScheme that applyColors receives through the ImageViewTarget
 * base class. Each constructor stores the object to colour in obj and an id that picks the branch
 * of applyColors: 0 a lock screen activity, 1 the story-sharing activity, 2 a product menu, 3 an
 * album cover fragment, 4 an item holder, 5 and 6 song holders, and any other value a detail
 * holder. Every branch casts obj to its own type, so id and obj must agree or a ClassCastException
 * is thrown.
 */
package app.launch

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.adapter.queue.SongViewHolder
import app.adapter2.BaseViewHolder
import app.adapter2.MultiSelectAdapter
import app.color.Serializer
import app.detail.DetailViewHolder
import app.dispatch2.getThemeColor
import app.dispatch2.tintSliderColor
import app.helper.ToastHelper
import app.recycler.ItemHolder
import app.misc.AppPreferences
import app.palette.ColorScheme
import app.product.ProductMenu
import app.product.ProductMenuAdapter
import app.recycler.SongItemViewHolder
import app.target.ImageViewTarget
import app.util.AppUtils
import code.com.music.app.activities.LockScreenActivity
import code.com.music.app.activities.ShareInstagramStory
import code.com.music.app.activities.base.AbsThemeActivity
import code.com.music.app.adapter.album.AlbumCoverFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

class ThemeTinter : ImageViewTarget {
    /**
     * Selects the branch of applyColors; the last two constructors fix it at 2 or 3, and the first
     * two take it as an argument.
     */
    val id: Int
    /**
     * The activity, fragment, menu or view holder that applyColors casts and colours; its type
     * must match id.
     */
    val obj: Any

    /**
     * Used for ids 0 and 1, where obj must be a LockScreenActivity or a ShareInstagramStory
     * respectively.
     */
    constructor(activity: AbsThemeActivity, view: AppCompatImageView, id: Int) : super(view, false) {
        this.id = id
        obj = activity
    }

    override fun applyColors(colorScheme: ColorScheme) {
        when (id) {
            0 -> {
                val activity = obj as LockScreenActivity
                val lockScreenControlsFragment = activity.controlsFragment
                // Nothing is coloured when the controls fragment is missing or has no context.
                if (lockScreenControlsFragment != null) {
                    val context = lockScreenControlsFragment.context
                    if (context != null) {
                        // Reads one colour attribute from the fragment's theme; if the read
                        // throws, the black fallback stays, and the array is recycled in either
                        // case.
                        val array = context.theme.obtainStyledAttributes(intArrayOf(16842801))
                        // Falls back to black when the theme background can't be read.
                        var color = -16777216
                        try {
                            color = array.getColor(0, 0)
                        } catch (e: Exception) {}
                        array.recycle()
                        // A light theme background gets the secondary text colours and a dark one
                        // the primary text colours, each as an enabled and a disabled shade.
                        if (Serializer.isColorLight(color)) {
                            lockScreenControlsFragment.controlsColor = AppUtils.secondaryTextColor(context, true)
                            lockScreenControlsFragment.disabledControlsColor = AppUtils.secondaryTextDisabledColor(context, true)
                        } else {
                            lockScreenControlsFragment.controlsColor = AppUtils.primaryTextColor(context, false)
                            lockScreenControlsFragment.disabledControlsColor = AppUtils.primaryTextDisabledColor(context, false)
                        }
                        // With adaptive colour on, the tint follows the scheme's primary text
                        // colour; otherwise it comes from a theme attribute, with 0 as the
                        // default.
                        val baseColor = if (AppPreferences.useAdaptiveColor()) colorScheme.primaryTextColor else getThemeColor(lockScreenControlsFragment, 16842808, 0)
                        // OR-ing in the alpha byte makes the tint fully opaque, e.g. 0x80336699
                        // becomes 0xFF336699, and a default of 0 becomes black.
                        val color2 = -16777216 or baseColor
                        val volumeFragment = lockScreenControlsFragment.volumeFragment
                        volumeFragment?.setTintColor(color2)
                        // The fragment's binding must be non-null here, or !! throws; it is read
                        // again before each later use.
                        val emptyShuffleBinding = lockScreenControlsFragment.binding!!
                        tintSliderColor(emptyShuffleBinding.slider as Slider, color2)
                        // Repeat, shuffle and previous/next are refreshed only after controlsColor
                        // and disabledControlsColor have been assigned above.
                        lockScreenControlsFragment.updateRepeatState()
                        lockScreenControlsFragment.updateShuffleState()
                        lockScreenControlsFragment.updatePrevNextColor()
                        val isLight = Serializer.isColorLight(color2)
                        val emptyShuffleBinding2 = lockScreenControlsFragment.binding!!
                        (emptyShuffleBinding2.addText as MaterialTextView).setTextColor(color2)
                        val emptyShuffleBinding3 = lockScreenControlsFragment.binding!!
                        // The action button is tinted twice: first with a text colour chosen by
                        // the tint's lightness, then with the tint itself.
                        ToastHelper.tintFab(emptyShuffleBinding3.actionButton as FloatingActionButton, AppUtils.primaryTextColor(context, isLight), false)
                        val emptyShuffleBinding4 = lockScreenControlsFragment.binding!!
                        ToastHelper.tintFab(emptyShuffleBinding4.actionButton as FloatingActionButton, color2, true)
                    }
                }
            }
            1 -> {
                var isLuminant = false
                val c = colorScheme.backgroundColor
                // Perceived brightness of the background colour
                val weightedRed = Color.red(c) * 0.299
                val weightedRedGreen = Color.green(c) * 0.587 + weightedRed
                // The background counts as luminant when brightness is above 60%: white gives 1 -
                // 255/255 = 0 < 0.4, so true, while grey 128 gives about 0.498, so false.
                if (1 - (Color.blue(c) * 0.114 + weightedRedGreen) / 255 < 0.4) {
                    isLuminant = true
                }
                val activity2 = obj as ShareInstagramStory
                val color3 = colorScheme.backgroundColor
                com.bumptech.glide.d_2.K0(activity2, isLuminant)
                val songsScreenBinding = activity2.binding
                (songsScreenBinding.recyclerView as MaterialToolbar).setTitleTextColor(AppUtils.primaryTextColor(activity2, isLuminant))
                // The navigation icon is tinted only if the toolbar has one; the app bar then gets
                // a top-to-bottom gradient from the scheme background to black.
                val navigationIcon = (activity2.binding.recyclerView as MaterialToolbar).getNavigationIcon()
                navigationIcon?.setTintList(ColorStateList.valueOf(AppUtils.primaryTextColor(activity2, isLuminant)))
                (activity2.binding.appBarLayout as LinearLayout).setBackground(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color3, -16777216)))
            }
            2 -> {
                // The card background and the two text views take the scheme's background, primary
                // and secondary text colours.
                val productMenu = obj as ProductMenu
                (productMenu.binding.card as MaterialCardView).setCardBackgroundColor(colorScheme.backgroundColor)
                val storeFragment = productMenu.binding
                (storeFragment.quaternaryView as MaterialTextView).setTextColor(colorScheme.primaryTextColor)
                (storeFragment.tertiaryView as MaterialTextView).setTextColor(colorScheme.secondaryTextColor)
            }
            3 -> {
                val albumCoverFragment = obj as AlbumCoverFragment
                albumCoverFragment.color = colorScheme
                albumCoverFragment.isColorLoaded = true
                // A receiver registered before the colours arrived is called once with the scheme
                // and the fragment's request, then cleared so a later applyColors does not call it
                // again.
                val callback = albumCoverFragment.colorReceiver
                if (callback != null) {
                    callback.onColorReady(colorScheme, albumCoverFragment.request)
                    albumCoverFragment.colorReceiver = null
                }
            }
            4 -> obj as ItemHolder
            5 -> {
                val baseViewHolder = obj as SongViewHolder
                val tintView = baseViewHolder.tintView
                tintView?.setBackgroundTintList(ColorStateList.valueOf(colorScheme.primaryTextColor))
                val colorContainer = baseViewHolder.colorContainer
                // The title is coloured only when the layout has a colour container; the card and
                // tint view are handled whether or not it exists.
                if (colorContainer != null) {
                    colorContainer.setBackgroundColor(colorScheme.backgroundColor)
                    val textView = baseViewHolder.title
                    textView?.setTextColor(colorScheme.primaryTextColor)
                }
                val materialCardView = baseViewHolder.cardView
                if (materialCardView != null) {
                    materialCardView.setCardBackgroundColor(colorScheme.backgroundColor)
                }
            }
            6 -> {
                val baseViewHolder2 = obj as SongItemViewHolder
                // Title, text, icon and container are coloured only when the holder has a colour
                // container; the tint view is tinted in either case.
                if (baseViewHolder2.colorContainer != null) {
                    val textView2 = baseViewHolder2.title
                    textView2?.setTextColor(colorScheme.primaryTextColor)
                    val textView3 = baseViewHolder2.text
                    textView3?.setTextColor(colorScheme.secondaryTextColor)
                    val colorContainer2 = baseViewHolder2.colorContainer
                    colorContainer2?.setBackgroundColor(colorScheme.backgroundColor)
                    val imageView = baseViewHolder2.imageIcon
                    imageView?.setImageTintList(ColorStateList.valueOf(colorScheme.primaryTextColor))
                }
                val tintView2 = baseViewHolder2.tintView
                tintView2?.setBackgroundTintList(ColorStateList.valueOf(colorScheme.primaryTextColor))
            }
            else -> {
                // Reached by any id outside 0 to 6, so a holder built with such an id must be a
                // DetailViewHolder; the colouring mirrors id 6.
                val baseViewHolder3 = obj as DetailViewHolder
                if (baseViewHolder3.colorContainer != null) {
                    val textView4 = baseViewHolder3.title
                    textView4?.setTextColor(colorScheme.primaryTextColor)
                    val textView5 = baseViewHolder3.text
                    textView5?.setTextColor(colorScheme.secondaryTextColor)
                    val colorContainer3 = baseViewHolder3.colorContainer
                    colorContainer3?.setBackgroundColor(colorScheme.backgroundColor)
                    val imageView2 = baseViewHolder3.imageIcon
                    imageView2?.setImageTintList(ColorStateList.valueOf(colorScheme.primaryTextColor))
                }
                val tintView3 = baseViewHolder3.tintView
                tintView3?.setBackgroundTintList(ColorStateList.valueOf(colorScheme.primaryTextColor))
            }
        }
    }

    /**
     * For view holders the id must be 4, 5, 6 or a value outside 0 to 6, because ids 0 to 3 cast
     * obj to non-holder types.
     */
    constructor(adapter: MultiSelectAdapter, holder: BaseViewHolder, view: ImageView, id: Int) : super(view, 0) {
        this.id = id
        obj = holder
    }

    /**
     * Fixes id 3, the album cover branch.
     */
    constructor(view: ShapeableImageView, fragment: AlbumCoverFragment) : super(view, false) {
        id = 3
        obj = fragment
    }

    /**
     * Fixes id 2, the product menu branch.
     */
    constructor(adapter: ProductMenuAdapter, menu: ProductMenu, view: AppCompatImageView) : super(view, false) {
        id = 2
        obj = menu
    }
}
