package fastscroll

import android.view.View

/** Gives the fast-scroll bubble the text of a list position. */
interface ItemTextProvider {
    fun getItemText(position: Int, view: View): String
}
