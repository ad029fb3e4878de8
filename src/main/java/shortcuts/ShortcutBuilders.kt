package shortcuts

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager

/** Builders of the launcher's dynamic shortcuts, one per id. */
object ShortcutBuilders {
    private const val ID_PREFIX = "code.com.music.app.appshortcuts.id."

    /** Nothing to set up: shortcut builders need API 25, which the callers have checked. */
    @JvmStatic
    fun prepare() {
    }

    @JvmStatic
    fun shuffleAll(context: Context): ShortcutInfo.Builder = ShortcutInfo.Builder(context, ID_PREFIX + "shuffle_all")

    @JvmStatic
    fun topTracks(context: Context): ShortcutInfo.Builder = ShortcutInfo.Builder(context, ID_PREFIX + "top_tracks")

    @JvmStatic
    fun lastAdded(context: Context): ShortcutInfo.Builder = ShortcutInfo.Builder(context, ID_PREFIX + "last_added")

    @JvmStatic
    fun setDynamicShortcuts(manager: ShortcutManager, shortcuts: List<ShortcutInfo?>) {
        manager.dynamicShortcuts = shortcuts.filterNotNull()
    }
}
