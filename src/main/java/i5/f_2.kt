package i5

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The framework open helper's settings: [X] context, [Y] database name, [Z] callback, [e0] use
 * the no-backup folder, [g0] write-ahead logging.
 */
class f_2(
    @JvmField val X: Context,
    @JvmField val Y: String?,
    @JvmField val Z: SupportSQLiteOpenHelper.Callback,
    @JvmField val e0: Boolean,
    @JvmField var g0: Boolean
)
