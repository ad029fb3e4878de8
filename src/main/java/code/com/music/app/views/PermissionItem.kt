package code.com.music.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row of the permission screen (title, summary and its grant button are its children). */
class PermissionItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
