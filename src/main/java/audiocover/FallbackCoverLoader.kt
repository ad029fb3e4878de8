package audiocover

import org.jaudiotagger.audio.AudioFileIO
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * A cover for a file whose picture the media retriever could not give: the artwork in its tag
 * (read with jaudiotagger), else a picture lying beside it (cover/folder/album .jpg or .png).
 */
object FallbackCoverLoader {
    private val names = listOf("cover", "folder", "album")
    private val extensions = listOf("jpg", "jpeg", "png")

    @JvmStatic
    fun load(path: String): InputStream? {
        val file = File(path)
        val artwork = try {
            AudioFileIO.read(file).tag?.firstArtwork?.binaryData
        } catch (e: Exception) {
            null
        }
        if (artwork != null) return ByteArrayInputStream(artwork)
        val folder = file.parentFile ?: return null
        for (name in names) for (ext in extensions) {
            val picture = File(folder, "$name.$ext")
            if (picture.isFile) return FileInputStream(picture)
        }
        return null
    }
}
