package support

import android.content.Context
import androidx.room.RoomDatabase

/** The settings a Room database was built with. */
class DatabaseConfiguration(@JvmField val context: Context, @JvmField val journalMode: RoomDatabase.JournalMode)
