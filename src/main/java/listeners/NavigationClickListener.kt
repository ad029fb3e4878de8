package listeners

import android.view.View
import androidx.fragment.app.Fragment

/** The toolbar's navigation button of a screen (kind 0 and 1, the Downloads screen): go back. */
class NavigationClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
