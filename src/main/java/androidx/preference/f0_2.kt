package androidx.preference

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.elnotor.v4appprofree.fragments.SearchOnlineFragment

/**
 * Key listener of the online search field (kind 1, the only one the tree builds): Enter starts a
 * search for the typed text.
 */
class f0_2(private val fragment: SearchOnlineFragment, private val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_DOWN) return false
        SearchOnlineFragment.startSearch(fragment, (v as TextView).text.toString())
        return true
    }
}
