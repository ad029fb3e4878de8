/*
 * Lists sort options as rows of a title and a radio icon, and marks the row at selectedIndex.
 * onCreateViewHolder builds each SortViewHolder from item_sort. onBindViewHolder fills it from
 * titles and attaches a SortItemClickListener that carries the adapter and the row position.
 */
package app.sort

import app.topics.resolveThemeInt

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util4.AppUtils
import binding.CardItemBinding
import com.elnotor.v4appprofree.R

class SortAdapter(
    val titles: ArrayList<String>,
    var selectedIndex: Int,
    val listener: org.chromium.net.b_2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = titles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns SortViewHolder.
        val sort = holder as SortViewHolder
        val ctx = sort.itemView.context
        val title = titles[position]

        sort.binding.also {
            (it.title as TextView).text = title
            // Both branches set the colour and the icon, so a recycled holder never keeps the
            // previous row's look. With selectedIndex 2 and four titles, only row 2 gets the
            // checked icon and cl_primary. An index outside 0 until size checks no row.
            // selectedIndex is read at bind time, so a change shows only after the rows are
            // rebound.
            if(position == selectedIndex){
                with(it){
                    (it.title as TextView).setTextColor(ctx.resolveThemeInt(R.attr.cl_primary))
                    (it.cover as ImageView).setImageResource(R.drawable.ic_radio_checked_24)
                }
            }else{
                with(it){
                    (it.title as TextView).setTextColor(ctx.resolveThemeInt(R.attr.cl_text_primary))
                    (it.cover as ImageView).setImageResource(R.drawable.ic_radio_unchecked_24)
                }
            }
            sort.itemView.setOnClickListener(
                SortItemClickListener(this@SortAdapter, position)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sort, parent, false)
        // Holds the id of the view being looked up, for the error message
        var id = R.id.img_radio
        val imgRadio = AppUtils.findChildViewById(id, view) as ImageView?
        if (imgRadio != null) {
            id = R.id.tv_title
            val tvTitle = AppUtils.findChildViewById(id, view) as TextView?
            if (tvTitle != null) {
                // This cast throws ClassCastException if the root of item_sort is not a
                // LinearLayout.
                val root = view as LinearLayout
                return SortViewHolder(CardItemBinding(root, imgRadio, tvTitle, 5))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
