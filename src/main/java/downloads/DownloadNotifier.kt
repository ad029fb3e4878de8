package downloads

import android.content.Context

/** What the "UPDATE DOWNLOAD FILE" broadcast is sent from once a download has finished. */
class DownloadNotifier(@JvmField val context: Context)
