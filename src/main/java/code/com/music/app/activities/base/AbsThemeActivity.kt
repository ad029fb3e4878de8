package code.com.music.app.activities.base

import android.os.Bundle
import app.misc.AppPreferences
import app.topics.resolveNightMode
import code.name.monkey.appthemehelper.common.ATHToolbarActivity

/** Remembers the theme (0 light, 1 dark) the screen was made with. */
abstract class AbsThemeActivity : ATHToolbarActivity() {

    var themeId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        themeId = resolveNightMode(AppPreferences.getThemeMode())
        super.onCreate(savedInstanceState)
    }
}
