package storage

import android.content.Context

/** What the "no space left" toast is shown on when a download does not fit the folder. */
class StorageMonitor(@JvmField val context: Context)
