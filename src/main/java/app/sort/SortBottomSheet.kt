/*
 * A bottom sheet dialog that shows the sort options in a RecyclerView. The constructor inflates
 * bottom_sheet_sort and binds it at once, so adapter is set before the constructor returns and
 * can't be reassigned from outside.
 */
package app.sort

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.launch.ClickDispatcher
import app.util4.AppUtils
import com.elnotor.v4appprofree.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class SortBottomSheet(
    context: Context,
    titles: ArrayList<String>,
    var selectedIndex: Int,
    val listener: SortListener
) : BottomSheetDialog(context, R.style.BottomSheetTheme) {

    lateinit var adapter: SortAdapter
        private set

    init {
        layoutInflater.inflate(R.layout.bottom_sheet_sort, null, false).also {
            bind(it, titles)
        }
    }

    private fun bind(v: View, titles: ArrayList<String>) {
        // Every required view is fetched before setContentView. A missing one throws
        // NullPointerException naming its resource id. cv, divider, llHeader and tvSort are only
        // checked for presence here.
        val cv = AppUtils.findChildViewById(R.id.cv, v) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.cv))
        val divider = AppUtils.findChildViewById(R.id.divider, v)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.divider))
        val imgClose = AppUtils.findChildViewById(R.id.img_close, v) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.img_close))
        val llHeader = AppUtils.findChildViewById(R.id.ll_header, v) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.ll_header))
        val rv = AppUtils.findChildViewById(R.id.rv_sort, v) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.rv_sort))
        val tvSort = AppUtils.findChildViewById(R.id.tv_sort, v) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tv_sort))

        setContentView(v)

        // The adapter receives the current value of selectedIndex. Because an Int is passed by
        // value, later changes to this sheet's selectedIndex do not reach the adapter.
        this.adapter = SortAdapter(
            titles, selectedIndex, org.chromium.net.b_2(this)
        )
        rv.adapter = adapter
        // Brings the selected row into view when the sheet opens, even in a long list.
        rv.scrollToPosition(selectedIndex)
        imgClose.setOnClickListener(
            ClickDispatcher(this, 20)
        )
    }
}
