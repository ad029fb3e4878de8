/*
 * Glide target that puts a loaded album-art bitmap into a shared metadata builder, publishes the
 * built metadata to the service's media session and then runs the callback. Both outcomes write
 * the art key, rebuild and publish, so the builder's other fields should be filled before the load
 * finishes.
 */
package app.playback.support

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import code.com.music.app.service.MusicService
import com.elnotor.v4appprofree.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Int.MIN_VALUE for both sizes is Glide's original-size marker, so the bitmap is requested at its
 * full decoded size.
 */
class ArtworkTarget(
    private val metadataBuilder: MediaMetadataCompat.Builder,
    private val service: MusicService,
    private val callback: () -> Unit): CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    /**
     * On failure the bundled ic_avatar_music drawable is decoded and used instead, so the session
     * still gets art and the callback still runs.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {

        metadataBuilder
            .putBitmap(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                BitmapFactory.decodeResource(service.resources, R.drawable.ic_avatar_music)
            )

        // When mediaSession is null nothing is published, yet the callback below is still invoked.
        service.mediaSession?.setMetadata(metadataBuilder.build())

        callback()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        metadataBuilder
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource)

        service.mediaSession?.setMetadata(metadataBuilder.build())

        callback()
    }
}
