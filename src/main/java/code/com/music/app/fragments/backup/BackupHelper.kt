package code.com.music.app.fragments.backup

import android.content.Context
import android.net.Uri
import app.playback2.ZipItem
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * A backup (".rmbak") is a zip of the app's data: the playlists database, the settings and the
 * custom artist pictures, each under its path relative to the app's data folder.
 */
object BackupHelper {
    const val EXTENSION = ".rmbak"
    private val DATABASES = listOf("playlist.db", "playlist.db-wal", "playlist.db-shm")
    private const val ARTIST_IMAGES = "custom_artist_images"

    @JvmStatic
    fun backupDirectory(context: Context): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "Backups").apply { mkdirs() }

    /** The files a backup holds, each with its path inside the zip. */
    @JvmStatic
    fun backupItems(context: Context): List<ZipItem> {
        val items = ArrayList<ZipItem>()
        for (name in DATABASES) {
            val file = context.getDatabasePath(name)
            if (file.exists()) items.add(ZipItem(file.path, "databases/$name"))
        }
        val prefs = File(context.applicationInfo.dataDir, "shared_prefs/" + context.packageName + "_preferences.xml")
        if (prefs.exists()) items.add(ZipItem(prefs.path, "shared_prefs/" + prefs.name))
        File(context.filesDir, ARTIST_IMAGES).listFiles()?.forEach {
            items.add(ZipItem(it.path, "files/$ARTIST_IMAGES/" + it.name))
        }
        return items
    }

    @JvmStatic
    fun createBackup(context: Context, name: String): File {
        val file = File(backupDirectory(context), name + EXTENSION)
        try {
            ZipOutputStream(FileOutputStream(file)).use { zip ->
                for (item in backupItems(context)) {
                    zip.putNextEntry(ZipEntry(item.zipPath))
                    File(item.filePath!!).inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
        } catch (e: Exception) {
            file.delete()
            throw e
        }
        return file
    }

    /** Writes the backup's files back in place; returns how many were restored. */
    @JvmStatic
    fun restore(context: Context, uri: Uri): Int =
        context.contentResolver.openInputStream(uri)!!.use { restore(context, it) }

    @JvmStatic
    fun restore(context: Context, input: InputStream): Int {
        val dataDir = File(context.applicationInfo.dataDir)
        var count = 0
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val path = entry.name
                // Only the kinds of file a backup is made of are written.
                if (!entry.isDirectory && (path.startsWith("databases/") || path.startsWith("shared_prefs/") ||
                            path.startsWith("files/$ARTIST_IMAGES/")) && !path.contains("..")) {
                    val target = File(dataDir, path)
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { zip.copyTo(it) }
                    count++
                }
                entry = zip.nextEntry
            }
        }
        return count
    }
}
