package glide

import android.content.Context
import app.deezer.ArtistModel
import code.com.music.app.App
import code.com.music.app.util.ArtistImageUtil
import app.music.model.Artist
import audiocover.AudioFileCover
import code.com.music.app.model.Song
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.elnotor.v4appprofree.R

/**
 * What the screens load their pictures with: the model of a song's cover or an artist's picture,
 * the options (placeholder, cache key) and the keys that change when the picture may have changed.
 */
object ImageKeySignature {

    @JvmField
    val artistPlaceholder: Int = R.drawable.default_artist_art

    @JvmField
    val backgroundPlaceholder: Int = R.drawable.default_album_art

    /** Changes with the file, so an edited cover is loaded again. */
    @JvmStatic
    fun of(song: Song): Key = ObjectKey(song.data + "#" + song.dateModified)

    @JvmStatic
    fun forSong(song: Song): RequestOptions = RequestOptions()
        .signature(of(song))
        .placeholder(R.drawable.default_album_art)
        .error(R.drawable.default_album_art)

    /** Keyed by the name and the time a picture was picked for the artist (none: 0). */
    @JvmStatic
    fun forArtist(artist: Artist): RequestOptions = RequestOptions()
        .signature(ObjectKey(artist.name + "#" + App.instance.getSharedPreferences("artist_signatures", Context.MODE_PRIVATE).getLong(artist.name, 0)))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(artistPlaceholder)
        .error(artistPlaceholder)

    /** The embedded cover of a local song's file. */
    @JvmStatic
    fun songModel(song: Song): Any = AudioFileCover(song.data)

    /**
     * The picture the user picked for the artist; else the one looked up by name (Deezer), with the
     * first album's cover as fallback.
     */
    @JvmStatic
    fun artistUrl(artist: Artist): Any {
        val custom = ArtistImageUtil(App.instance).getFile(artist)
        return if (custom.exists()) custom else ArtistModel(artist)
    }

    @JvmStatic
    fun <T> defaultTransition(): GenericTransitionOptions<T> = GenericTransitionOptions.with(android.R.anim.fade_in)
}

/** A song cover's placeholder, error picture and cache key on any request. */
fun <T> com.bumptech.glide.RequestBuilder<T>.songCoverOptions(song: Song): com.bumptech.glide.RequestBuilder<T> =
    apply(ImageKeySignature.forSong(song))
