package app.wallpaper

import android.net.Uri
import android.widget.Toast

/** Progress of saving several wallpapers, shown in one toast. */
class SaveWallpaperHelper(
    @JvmField val uris: List<Uri>,
    @JvmField val toast: Toast,
    @JvmField val savedFormat: String,
    @JvmField val failedFormat: String
) {
    @JvmField var savedCount = 0
    @JvmField var failedCount = 0
}
