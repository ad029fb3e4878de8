/*
 * Static, Java-callable helpers: one returns the insets for a type mask from WindowInsetsCompat,
 * the other builds a MaterialDialog on the fragment's context.
 */
package app.extensions

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog

object ViewExtensions {
    @JvmStatic
    fun getInsets(insets: WindowInsetsCompat, types: Int): Insets = insets.getInsets(types)

    /** A material dialog in the fragment's context. */
    @JvmStatic
    fun materialDialog(fragment: Fragment): MaterialDialog = MaterialDialog(fragment.requireContext())
}
