package code.com.music.app.appwidgets

import android.appwidget.AppWidgetProvider

/** Home-screen widget provider; MediaHelper keeps its one instance. */
class AppWidgetText : AppWidgetProvider() {
    companion object {
        @JvmField
        var instance: AppWidgetText? = null
    }
}
