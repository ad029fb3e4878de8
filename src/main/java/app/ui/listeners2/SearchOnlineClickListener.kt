/*
 * Handles clicks on the online search screen by action code: 0 goes back, 1 clears the query field
 * and reopens the keyboard on it, and any other value scrolls the results list to the top. Binding
 * views are cast to their concrete types on each use.
 */
package app.ui.listeners2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.elnotor.v4appprofree.fragments.SearchOnlineFragment
import com.google.android.material.textfield.TextInputEditText

internal class SearchOnlineClickListener(private val fragment: SearchOnlineFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.mainActivity().onBackPressed()
            1 -> {
                (fragment.binding!!.titleView as TextInputEditText).setText(null)
                (fragment.binding!!.titleView as TextInputEditText).requestFocus()
                // The field is focused first because showSoftInput targets the view that should
                // receive input.
                val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT asks for the keyboard as a soft request rather than a forced one.
                imm.showSoftInput(fragment.binding!!.titleView as TextInputEditText, InputMethodManager.SHOW_IMPLICIT)
            }
            else ->  (fragment.binding!!.bottomNavigation as RecyclerView).scrollToPosition(0)
        }
    }
}
