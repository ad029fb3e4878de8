package app.helpers

import android.content.Context
import config.ConfigEntity

/** The saved remote config for a screen's context (the home screen's ad settings). */
object ContextHelper {
    @JvmStatic
    fun from(context: Context?): Any = if (context == null) ConfigEntity() else ConfigEntity.load(context)
}
