package menus

import android.content.Context
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder

/** Inflates a menu resource into an AppCompat menu. */
class CompatMenuInflater(private val context: Context) {
    fun inflate(menuRes: Int, menu: MenuBuilder) {
        SupportMenuInflater(context).inflate(menuRes, menu)
    }
}
