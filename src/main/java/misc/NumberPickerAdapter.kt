/*
 * Supplies sleep-timer wheel rows built in code, each a centred 20sp TextView 48dp tall, and the
 * row's position is the value it shows.
 */
package misc

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnotor.v4appprofree.R

/** The numbers 0..[max] of a sleep-timer wheel (hours, minutes or seconds), two digits each. */
class NumberPickerAdapter(val max: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adds one so that both 0 and max are rows; a max of 59 gives 60 rows.
     */
    override fun getItemCount(): Int = max + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            id = R.id.timeValueText
            gravity = Gravity.CENTER
            textSize = 20f
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt())
        }) {}

    /**
     * "%02d" pads to two digits, so 5 shows as 05 and 59 stays 59.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = String.format("%02d", position)
    }
}
