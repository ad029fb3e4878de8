/*
 * Runs one deferred action chosen by X, casting Z to the type that action needs and passing Y as
 * its value. That value is a side sheet state, a deleted-song count, an audio focus change, an
 * item index or a foreground value. A mismatched X and Z only fails with ClassCastException when
 * run() executes, not at construction, so callers must pair them correctly.
 */
package com.google.android.material.sidesheet

import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import analytics.EventInvocation as EventCode
import app.listeners.Listener
import app.playback.ImplBox
import app.support.helpers.HandlerHolder
import app.task.IntCallback
import app.task.Support
import app.task.TrackListAdapter
import app.util3.AppUtils
import app.util3.AudioFocusHolder
import com.elnotor.v4appprofree.R
import com.google.common.base.Preconditions
import com.mbridge.msdk.config.dynamic.utils.image.e_2

/** Runnable that performs one of several deferred actions, selected by [X], on [Z] with [Y]. */
class g_2(private val Y: Int, private val X: Int, private val Z: Any) : Runnable {
    /**
     * The adapter form fixes X at 3, so run() treats id as an index into the adapter's items.
     */
    constructor(adapter: TrackListAdapter, id: Int, indefinite: Boolean) : this(id, 3, adapter)

    override fun run() {
        when (X) {
            0 -> (Z as SideSheetBehavior<*>).state = Y
            1 -> {
                val activity = Z as FragmentActivity
                val n = Y
                // n is both the plural quantity and the format argument, so Y of 3 picks the
                // plural form for 3 and prints 3.
                val message = activity.resources.getQuantityString(R.plurals.deleted_x_songs, n, n)
                AppUtils.showToast(activity, Toast.LENGTH_SHORT, message)
            }
            // Y is passed through unchanged as the focus change code.
            2 -> (Z as AudioFocusHolder).listener.onAudioFocusChange(Y)
            3 -> {
                Z as TrackListAdapter
                val eventDispatcher = Z.eventDispatcher
                // Y must be a valid index into items and the entry must be a Support, or this
                // throws.
                val song = Z.items[Y].entry as Support
                Z.eventDispatcher.sendEvent(
                    eventDispatcher.createEventTime(), 1033, EventCode(5))
            }
            4 -> {
                val implBox = Z as ImplBox
                val songManager1 = implBox.listener
                val messageQueue = songManager1.player.messageQueue
                val update = IntCallback(Y)
                // Must be called on the thread that owns the queue's handler
                Preconditions.checkState(
                    Looper.myLooper() == (messageQueue.handlerHolder as HandlerHolder).handler.looper)
                // The counter is raised before the post so the pending count already includes the
                // queued operation.
                messageQueue.pendingOperations++
                messageQueue.post(e_2(23, messageQueue, update))
                messageQueue.updateForeground(Y)
            }
            else -> (Z as Listener).onItemSelected(Y)
        }
    }
}
