/*
 * Serves a two-page pager without creating views. It returns the preset grid for page 0 and the
 * ARGB page for page 1, both already inside the container, so destroyItem removes nothing.
 */
package app.color.picker

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.afollestad.materialdialogs.color.R

internal class ColorPagerAdapter : PagerAdapter() {
    override fun getCount(): Int {
        return 2
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // intentionally left empty
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj as View
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        var resId = 0
        when (position) {
            0 -> resId = R.id.colorPresetGrid
            1 -> resId = R.id.colorArgbPage
        }
        // Each page must already be a child of the container, or the !! throws.
        return collection.findViewById<View>(resId)!!
    }
}
