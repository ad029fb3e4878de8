package androidx.appcompat.widget

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.core2.ResourceHolder

/** A popup menu's menu callback: hands the chosen item to the listener the holder keeps in extra. */
class q_2(private val holder: Any, private val kind: Int) : MenuBuilder.Callback {
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean =
        ((holder as ResourceHolder).extra as PopupMenu.OnMenuItemClickListener?)?.onMenuItemClick(item) ?: false

    override fun onMenuModeChange(menu: MenuBuilder) {}
}
