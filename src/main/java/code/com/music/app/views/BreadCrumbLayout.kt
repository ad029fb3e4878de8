package code.com.music.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.elnotor.v4appprofree.R
import java.io.File

/** The folders screen's path: one tap-able crumb per folder from the storage root to the current one. */
class BreadCrumbLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    class Crumb(val file: File) {
        val title: String get() = file.name.ifEmpty { file.path }
    }

    private val row = LinearLayout(context).also { addView(it) }
    val crumbs = ArrayList<Crumb>()
    var onCrumbClick: ((Crumb) -> Unit)? = null

    fun setCrumbs(list: List<Crumb>) {
        crumbs.clear()
        crumbs.addAll(list)
        row.removeAllViews()
        list.forEach { crumb ->
            row.addView(TextView(context).apply {
                text = crumb.title + " ›"
                setPadding(16, 8, 16, 8)
                setTextColor(context.obtainStyledAttributes(intArrayOf(R.attr.cl_text_primary)).let { a -> a.getColor(0, 0xFF808080.toInt()).also { a.recycle() } })
                setOnClickListener { onCrumbClick?.invoke(crumb) }
            })
        }
        post { fullScroll(FOCUS_RIGHT) }
    }
}
