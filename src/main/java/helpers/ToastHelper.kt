package helpers

import android.widget.Toast
import androidx.fragment.app.Fragment

object ToastHelper {
    /** Shows [message] briefly, if the fragment is still attached. */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
