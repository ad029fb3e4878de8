/*
 * Assembles one browsable media item: setters fill a MediaDescriptionCompat builder and a flag
 * mask, then build wraps both into a MediaBrowserCompat.MediaItem and clears them, so each
 * instance is used as setters followed by a single build call.
 */
package app.media2

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

class MediaItemBuilder(private val context: Context) {
    private var builder: MediaDescriptionCompat.Builder? =
        MediaDescriptionCompat.Builder()
    private var flags: Int = 0

    /**
     * Repeated calls leave the mask unchanged, because OR with the same bit is idempotent.
     */
    fun setFlagBit() {
        flags = flags or MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
    }

    fun setSubTitle(subTitle: String) {
        builder?.setSubtitle(subTitle)
    }

    fun setTitle(title: String) {
        builder?.setTitle(title)
    }

    fun setMediaId(id: Long, title: String?) {
        // Media ID layout: categories joined by "__/__", followed by "__|__" and the item id
        val categories = arrayOf(title)
        val mediaId = StringBuilder()
        // With a single category the "__/__" separator is never appended, so id 42 and title
        // "Rock" give "Rock__|__42"; a null title is appended as the text "null".
        for (i in categories.indices) {
            val category = categories[i]
            if (category != null && (category.contains("__/__") || category.contains("__|__"))) {
                throw IllegalArgumentException("Invalid category: " + categories[i])
            }
            mediaId.append(categories[i])
            if (i < categories.size - 1) {
                mediaId.append("__/__")
            }
        }
        mediaId.append("__|__")
        mediaId.append(id.toString())
        builder?.setMediaId(mediaId.toString())
    }

    fun build(): MediaBrowserCompat.MediaItem {
        return MediaBrowserCompat.MediaItem(builder!!.build(), flags)
            .also {
                builder = null
                flags = 0
            }
    }
}
