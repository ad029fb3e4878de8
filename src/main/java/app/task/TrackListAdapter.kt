package app.task

import analytics.EventDispatcher
import android.content.Context
import com.google.common.base.Function
import helpers.BackgroundStateHandler

/** Media3's ExoPlayerImpl as its posted tasks see it: context, audio session state, analytics and playlist items. */
abstract class TrackListAdapter(@JvmField val context: Context, @JvmField val audioSessionState: BackgroundStateHandler, @JvmField val eventDispatcher: EventDispatcher) {
    @JvmField val items = ArrayList<Item>()

    class Item(@JvmField val entry: Any?)
}

/** A playlist entry of the player. */
interface Support

/** A state update that replaces the state with [value]. */
class IntCallback(private val value: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = value
}
