package code.com.music.app.lyrics

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The lyrics on the lock screen; [label] is what it shows (the lyrics, or "no lyrics"). */
open class LrcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var label: String = ""
        set(value) {
            field = value
            text = value
        }
}
