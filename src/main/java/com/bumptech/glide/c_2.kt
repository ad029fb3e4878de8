package com.bumptech.glide

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/** Static helpers that the shrinker merged into one class (not part of Glide). */
object c_2 {
    /** The install referrer, URL-encoded once read. */
    @JvmField
    var g: String? = null

    /** The application context, set once the app starts. */
    @JvmField
    var a: Context? = null

    /** androidx.core `bundleOf`. */
    @JvmStatic
    fun K(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** The same, for callers that pass the pairs as one array. */
    @JvmStatic
    @JvmName("KArray")
    fun K(pairs: Array<out Pair<String, Any?>>): Bundle = bundleOf(*pairs)

    /** Whether [destination] or one of its parents has the id [destId] (NavigationUI.matchDestination). */
    @JvmStatic
    fun b0(destination: NavDestination, destId: Int): Boolean = destination.hierarchy.any { it.id == destId }

    /** Opens the system equalizer on the music service's audio session (player controls' button). */
    @JvmStatic
    fun e0(activity: android.app.Activity) {
        val intent = android.content.Intent(android.media.audiofx.AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL)
            .putExtra(android.media.audiofx.AudioEffect.EXTRA_AUDIO_SESSION,
                code.com.music.app.helper.PlaybackHelper.musicService?.audioSessionId ?: 0)
            .putExtra(android.media.audiofx.AudioEffect.EXTRA_CONTENT_TYPE, android.media.audiofx.AudioEffect.CONTENT_TYPE_MUSIC)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(intent, 0)
        } else {
            android.widget.Toast.makeText(activity, com.elnotor.v4appprofree.R.string.no_audio_equalizer, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /** Tints the ImageView that the (private) [field] of [view] holds. */
    @JvmStatic
    fun o0(view: Any, field: java.lang.reflect.Field, color: Int) {
        field.isAccessible = true
        (field.get(view) as? android.widget.ImageView)?.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
    }
}
