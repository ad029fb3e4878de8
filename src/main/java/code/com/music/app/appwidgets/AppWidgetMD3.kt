package code.com.music.app.appwidgets

import android.appwidget.AppWidgetProvider

/** Home-screen widget provider; MediaHelper keeps its one instance. */
class AppWidgetMD3 : AppWidgetProvider() {
    companion object {
        @JvmField
        var instance: AppWidgetMD3? = null
    }
}
