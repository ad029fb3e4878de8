package logging

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/** Koin's logger, writing to the Android log above its level. */
class KoinLogger : Logger() {
    override fun display(level: Level, msg: String) {
        android.util.Log.println(if (level == Level.ERROR) android.util.Log.ERROR else android.util.Log.INFO, "[Koin]", msg)
    }
}
