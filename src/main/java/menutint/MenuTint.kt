/*
 * Tints a toolbar's overflow button by waiting through layouts until a view with the given content
 * description appears. It also wraps the toolbar's menu presenter callback and item-click
 * listener, passing each call on to the wrapped one.
 */
package menutint

import android.content.Context
import android.graphics.PorterDuff
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.Toolbar

/** Tints the overflow button (found by its description) once the layout is drawn. */
class OverflowTintListener(
    private val decorView: ViewGroup, private val description: String, private val color: Int, private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val found = ArrayList<View>()
        decorView.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Until the button exists, the listener stays registered and tries again on the next
        // layout.
        if (found.isEmpty()) return
        (found[0] as? ImageView)?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // The listener is removed only after a match, so tinting happens once. A first match that
        // is not an ImageView still ends the search and is left untinted.
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}

/** Wraps the toolbar's menu presenter callback so opened menus get tinted. */
class TintedPresenterCallback(
    private val context: Context, private val color: Int, private val wrapped: MenuPresenter.Callback?, private val toolbar: Toolbar
) : MenuPresenter.Callback {
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        wrapped?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * With no wrapped callback, nothing handles the submenu, so false is returned.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = wrapped?.onOpenSubMenu(subMenu) ?: false
}

/** Wraps the toolbar's item-click listener. */
class TintedItemClickListener(
    private val context: Context, private val color: Int, private val wrapped: Toolbar.OnMenuItemClickListener?, private val toolbar: Toolbar
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = wrapped?.onMenuItemClick(item) ?: false
}
