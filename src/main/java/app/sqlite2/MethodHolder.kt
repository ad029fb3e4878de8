package app.sqlite2

import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Method

/** The reader/writer handed to [app.sqlite.Box]; its companion holds sqlite-framework's lazily found hidden methods. */
open class MethodHolder {
    companion object {
        /** SQLiteDatabase.getThreadSession, looked up once by reflection (null where hidden). */
        @JvmStatic
        val threadSessionMethod: Lazy<Method?> = lazy {
            runCatching { SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true } }.getOrNull()
        }
    }
}
