package audiocover

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** A cover picture lying beside the audio file (cover/folder/album .jpg or .png), for files with none embedded. */
object FallbackCoverLoader {
    private val names = listOf("cover", "folder", "album")
    private val extensions = listOf("jpg", "jpeg", "png")

    @JvmStatic
    fun load(path: String): InputStream? {
        val folder = File(path).parentFile ?: return null
        for (name in names) for (ext in extensions) {
            val file = File(folder, "$name.$ext")
            if (file.isFile) return FileInputStream(file)
        }
        return null
    }
}
