package online

import java.io.Serializable

/**
 * One result of an online search (ccMixter, FreeMusicArchive or the Lua-driven source), as the
 * sources fill it and the search screen shows, plays and downloads it. [duration] is in seconds.
 */
class SongItem : Serializable {
    @JvmField var videoId: String? = null
    @JvmField var videoTile: String = ""
    @JvmField var artist: String = ""
    @JvmField var image_link: String? = null
    @JvmField var duration: Long = 0
    /** The stream/download link; null until the source gives one or it is resolved. */
    @JvmField var link: String? = null
    /** The part kept after "###" in Song.data and passed on as the download's extra. */
    @JvmField var extraLink: String = ""
    @JvmField var fileName: String = ""
    @JvmField var source: String = ""
    @JvmField var downloadable: Boolean = true
    @JvmField var restrictReason: String = ""
    @JvmField var downloadAllowed: Boolean = true
    @JvmField var message: String? = null
}
