package util

import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog

object StringNormalizer {
    /** A Material dialog over the fragment's context. */
    @JvmStatic
    fun materialDialog(fragment: Fragment): MaterialDialog = MaterialDialog(fragment.requireContext())
}
