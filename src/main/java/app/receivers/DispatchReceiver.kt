/*
 * Delivers each broadcast to one handler object whose type is fixed by the integer kind. onReceive
 * casts target to the type that kind implies and calls it, so a target that does not match its
 * kind fails with a ClassCastException on the first broadcast. The secondary constructor wraps a
 * music-service activity in a WeakReference with kind 4, so the registered receiver does not keep
 * that activity reachable.
 */
package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.f0_2
import androidx.mediarouter.app.MediaRouteChooserDialog
import code.com.music.app.activities.base.AbsMusicServiceActivity
import com.mbridge.msdk.config.dynamic.utils.image.e_2
import app.support.helpers.PlaybackController
import app.support.helpers.ExecutorHolder
import listeners.CallbackHolder
import listeners.IntentParser
import car.CarStateTracker
import java.lang.ref.WeakReference

// Each kind selects the type of target that handles the broadcast.
class DispatchReceiver(
    val target: Any,
    val kind: Int,
) : BroadcastReceiver() {

    constructor(activity: AbsMusicServiceActivity) :
            this(WeakReference(activity), 4)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any kind outside 0 to 6, including negatives, falls to the else branch, which starts a
        // query with token 42.
        when (kind) {
            // Kind 0 ignores a null intent, but kinds 2 and 4 unwrap it with !! and throw on null.
            0 -> if (intent != null) (target as IntentHandler).handleIntent(intent)
            1 -> (target as f0_2).g()
            2 -> if (Intent.ACTION_SCREEN_OFF == intent!!.action) (target as MediaRouteChooserDialog).dismiss()
            3 -> (target as ExecutorHolder).executor.execute(e_2(25, this, context))
            4 -> {
                val action = intent!!.action
                val activity = (target as WeakReference<AbsMusicServiceActivity>).get()
                // If the activity was already collected or the action is null, the broadcast is
                // dropped.
                if (activity != null && action != null) {
                    when (action) {
                        "code.com.music.app.favoritestatechanged" -> activity.onFavoriteStateChanged()
                        "code.com.music.app.metachanged" -> activity.onPlayingMetaChanged()
                        "code.com.music.app.queuechanged" -> activity.onQueueChanged()
                        "code.com.music.app.mediastorechanged" -> activity.onMediaStoreChanged()
                        "code.com.music.app.playstatechanged" -> activity.onPlayStateChanged()
                        "code.com.music.app.repeatmodechanged" -> activity.onRepeatModeChanged()
                        "code.com.music.app.shufflemodechanged" -> activity.onShuffleModeChanged()
                    }
                }
            }
            5 -> (target as PlaybackController).onBroadcastReceived()
            6 -> {
                // Skips the sticky broadcast replayed at registration, so onParsed only sees
                // changes after that.
                if (!isInitialStickyBroadcast) {
                    val holder = target as CallbackHolder
                    holder.onParsed(IntentParser.parse(context, intent, holder.parseOptions, holder.parseContext))
                }
            }
            else -> (target as CarStateTracker).queryHandler.startQuery(
                42,
                null,
                CarStateTracker.connectionUri,
                arrayOf("CarConnectionState"),
                null,
                null,
                null
            )
        }
    }
}
