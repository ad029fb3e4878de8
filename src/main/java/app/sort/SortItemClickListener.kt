package app.sort

import android.view.View

/** A tap on a row of the sort sheet: the row becomes the selected one and the sheet reports it. */
class SortItemClickListener(val adapter: SortAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        adapter.listener.select(position)
    }
}
