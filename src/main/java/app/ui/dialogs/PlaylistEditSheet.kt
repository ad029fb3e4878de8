/*
 * Builds one bottom sheet in one of three modes, picked by constructor and recorded in mode:
 * creating a playlist, renaming one, or showing a running sleep timer. The create and rename modes
 * share the PlaylistSheetBinding layout (title, input field, confirm button), and their confirm
 * buttons go to ClickDispatcher with code 15 or 16. The timer mode inflates its own layout and
 * wires its end and reset buttons to SleepTimerClickListener. Only the timer mode listens to
 * broadcasts: onStart registers the receiver kept in binding and onStop unregisters it, so it
 * listens only while the sheet is started.
 */
package app.ui.dialogs

import app.topics.showKeyboard

import android.content.Context
import android.content.IntentFilter
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import callbacks.ActionCallback
import cards.CardBinding2
import app.dispatch2.ViewActionRunnable
import app.dispatch2.ViewFocusListener
import app.launch.ClickDispatcher
import logging.ExceptionLogger
import app.util4.AppUtils
import binding.PlaylistSheetBinding
import code.com.music.app.db.PlaylistEntity
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.bottomsheet.SleepTimerActiveReceiver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import functions.CreatePlaylistCallback
import music.playlist.PlaylistRenameCallback

/**
 * Bottom sheet with three modes: 0 creates a playlist, 1 renames a playlist,
 * 2 shows the running sleep timer.
 */
class PlaylistEditSheet : BottomSheetDialog {

    /**
     * binding holds the PlaylistSheetBinding in modes 0 and 1 but a SleepTimerActiveReceiver in
     * mode 2, which is why onStart and onStop cast it only when mode is 2.
     */
    val binding: Any
    /**
     * callback holds the CreatePlaylistCallback in modes 0 and 1 and the CardBinding2 view holder
     * in mode 2. payload holds the existing playlist list in modes 0 and 1, or the ActionCallback
     * in mode 2.
     */
    @JvmField
    val callback: Any?
    @JvmField
    val payload: Any
    val mode: Int

    constructor(
        context: Context,
        playlistEntities: List<PlaylistEntity>,
        callback: CreatePlaylistCallback
    ) : super(context, R.style.BottomSheetTheme) {
        this.callback = callback
        this.binding = PlaylistSheetBinding.inflate(layoutInflater)
        setContentView((binding as PlaylistSheetBinding).root as ScrollView)
        // ADJUST_RESIZE shrinks the window while the keyboard is open, so the input field and the
        // confirm button stay on screen.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        ((binding as PlaylistSheetBinding).tvTitle as TextView).setText(R.string.new_playlist_title)
        ((binding as PlaylistSheetBinding).tvCreate as TextView).setText(R.string.create_action)
        ((binding as PlaylistSheetBinding).searchView as TextInputEditText).showKeyboard()
        ((binding as PlaylistSheetBinding).tvCreate as TextView).setOnClickListener(ClickDispatcher(this, 15))
        mode = 0
        payload = playlistEntities
    }

    override fun onStart() {
        super.onStart()
        when (mode) {
            2 -> {
                // The sleep timer sheet follows the countdown broadcasts while visible
                ContextCompat.registerReceiver(context, binding as SleepTimerActiveReceiver, IntentFilter("countdown_timer"), ContextCompat.RECEIVER_NOT_EXPORTED)
                return
            }
            else -> return
        }
    }

    override fun onStop() {
        super.onStop()
        when (mode) {
            2 -> {
                // unregisterReceiver throws when the receiver is not currently registered. Such an
                // exception is only logged, so stopping the sheet still completes.
                try {
                    context.unregisterReceiver(binding as SleepTimerActiveReceiver)
                    return
                } catch (ex: Exception) {
                    ExceptionLogger.logException(ex)
                    return
                }
            }
            else -> return
        }
    }

    /**
     * Rename mode: the field is prefilled with the current name and the cursor is placed after its
     * last character; a 6-letter name gives selection 6.
     */
    constructor(
        context: Context,
        playlistEntities: ArrayList<PlaylistEntity>,
        playlistEntity: PlaylistEntity,
        callback: CreatePlaylistCallback
    ) : super(context, R.style.BottomSheetTheme) {
        this.callback = callback
        this.binding = PlaylistSheetBinding.inflate(layoutInflater)
        setContentView((binding as PlaylistSheetBinding).root as ScrollView)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        ((binding as PlaylistSheetBinding).tvTitle as TextView).setText(R.string.rename_playlist_title)
        ((binding as PlaylistSheetBinding).tvCreate as TextView).setText(R.string.action_rename)
        val inputView = (binding as PlaylistSheetBinding).searchView as TextInputEditText
        inputView.setText(playlistEntity.name)
        inputView.setSelection(playlistEntity.name.length)
        inputView.requestFocus()
        // The follow-up step on the field is deferred. It is posted to the view's queue when the
        // window already has focus and the field holds it. Otherwise a ViewFocusListener waits for
        // window focus. If the window has focus but the field does not, nothing is scheduled.
        if (inputView.hasWindowFocus()) {
            if (inputView.isFocused) {
                inputView.post(ViewActionRunnable(inputView, 0))
            }
        } else {
            inputView.viewTreeObserver.addOnWindowFocusChangeListener(ViewFocusListener(inputView))
        }
        ((binding as PlaylistSheetBinding).tvCreate as TextView).setOnClickListener(ClickDispatcher(this, 16))
        mode = 1
        payload = playlistEntities
    }

    /**
     * Timer mode: the receiver is created around this sheet before any view exists and is
     * registered only later, in onStart.
     */
    constructor(
        context: Context,
        callback: ActionCallback
    ) : super(context, R.style.BottomSheetTheme) {
        this.binding = SleepTimerActiveReceiver(this)
        this.payload = callback
        val rootView = layoutInflater.inflate(R.layout.bottom_sheet_sleep_timer_active, null as ViewGroup?, false)
        val existing = AppUtils.findChildViewById(R.id.tv_end, rootView) as TextView?
        val existing2 = AppUtils.findChildViewById(R.id.tv_reset, rootView) as TextView?
        val existing3 = AppUtils.findChildViewById(R.id.tv_timer, rootView) as TextView?
        if (existing == null || existing2 == null || existing3 == null) {
            // Of tv_end, tv_reset and tv_timer, the first missing one in that order is named in
            // the exception.
            val missingViewId = when {
                existing == null -> R.id.tv_end
                existing2 == null -> R.id.tv_reset
                else -> R.id.tv_timer
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingViewId))
        }
        this.callback = CardBinding2(
            rootView as LinearLayout,
            existing as TextView,
            existing2 as TextView,
            existing3 as TextView
        )
        setContentView(rootView)
        // tv_end gets mode 0, which ends the timer, and tv_reset gets mode 1, which stops it and
        // reopens the picker; tv_timer gets no click listener.
        existing.setOnClickListener(SleepTimerClickListener(this, 0))
        existing2.setOnClickListener(SleepTimerClickListener(this, 1))
        mode = 2
    }
}
