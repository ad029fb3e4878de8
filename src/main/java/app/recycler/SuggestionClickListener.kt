/*
 * Acts on a tapped search suggestion in the SearchOnlineFragment held as the row listener's state.
 * Mode 0 runs the search at once. Any other mode copies the text into the input for editing.
 */
package app.recycler

import android.view.View
import app.topics.showKeyboard
import com.elnotor.v4appprofree.fragments.SearchOnlineFragment
import com.google.android.material.textfield.TextInputEditText

class SuggestionClickListener(
    val holder: SuggestionViewHolder,
    val suggestion: String,

    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 ->  {SearchOnlineFragment.startSearch(holder.listener.state as SearchOnlineFragment, suggestion)}
            else -> {  val fragment = holder.listener.state as SearchOnlineFragment
                // The fragment's binding must be non-null here, or the !! throws.
                val input = fragment.binding!!.titleView as TextInputEditText
                input.setText(suggestion)
                input.showKeyboard()
                 // The caret moves to the end of the text just set, so typing continues after the
                 // suggestion.
                 input.setSelection((fragment.binding!!.titleView as TextInputEditText).text.toString().length)}
        }


    }
}
