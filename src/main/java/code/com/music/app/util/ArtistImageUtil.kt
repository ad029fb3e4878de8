package code.com.music.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.music.model.Artist
import app.util4.AppUtils
import java.io.File

/** The picture a user picked for an artist, kept in the app's files as "#id#name.jpeg". */
class ArtistImageUtil(private val context: Context) {

    fun getFile(artist: Artist): File =
        File(File(context.filesDir, "custom_artist_images"), AppUtils.buildArtistImageName(artist))

    fun hasCustomArtistImage(artist: Artist): Boolean = getFile(artist).exists()

    /** Saves the image at [uri] as [artist]'s picture; the artist screens show it from then on. */
    fun setArtistImage(artist: Artist, uri: Uri) {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val file = getFile(artist)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        context.getSharedPreferences("artist_signatures", Context.MODE_PRIVATE).edit()
            .putLong(artist.name, System.currentTimeMillis()).apply()
    }

    companion object {
        @JvmField
        var instance: ArtistImageUtil? = null
    }
}
