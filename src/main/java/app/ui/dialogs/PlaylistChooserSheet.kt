/*
 * Builds one of two bottom sheets on the BottomSheetTheme style, chosen by constructor: a playlist
 * list with a "new playlist" row, or a sleep timer picker with four preset rows, cancel and start
 * buttons and hour, minute and second wheels. Each constructor inflates its layout, looks up every
 * required child and throws before wiring anything if one is missing. Clicks are not handled here.
 * The sheet passes itself and an integer code to ClickDispatcher or SleepTimerClickListener2, and
 * those listeners work from the sheet they receive.
 */
package app.ui.dialogs

import app.topics.resolveThemeInt

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import folders.PlaylistChooserAdapter
import app.launch.ClickDispatcher
import misc.NumberPickerAdapter
import misc.WheelValueListener
import app.util4.AppUtils
import binding.PlaylistSheetBinding
import code.com.music.app.db.PlaylistEntity
import com.cheonjaeung.powerwheelpicker.android.WheelPicker
import com.elnotor.v4appprofree.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.bridge.TableLogger
import listeners.PlaylistPickListener
import touch.SheetTouchListener

/**
 * Bottom sheet that either lists playlists to add to or lets the user pick a sleep timer duration.
 */
class PlaylistChooserSheet : BottomSheetDialog {

    /**
     * callback and payload are typed Any because what they hold depends on the constructor. The
     * playlist mode stores the PlaylistPickListener and the playlist list, and the timer mode
     * stores the view binding and the DurationCallback. Code reading them must cast to the types
     * of the mode the sheet was built in.
     */
    @JvmField
    val callback: Any?
    @JvmField
    val payload: Any

    /**
     * Playlist mode: the list may contain null entries, as its type allows, and it is given
     * unchanged both to PlaylistChooserAdapter and to payload.
     */
    constructor(
        context: Context,
        playlistEntities: List<PlaylistEntity?>,
        callback: PlaylistPickListener
    ) : super(context, R.style.BottomSheetTheme) {
        val rootView = layoutInflater.inflate(R.layout.bottom_sheet_add_to_playlist, null as ViewGroup?, false)
        val newPlaylistView = AppUtils.findChildViewById(R.id.ll_new_playlist, rootView) as LinearLayout?
        val playlistsView = AppUtils.findChildViewById(R.id.rv_playlists, rootView) as RecyclerView?
        if (newPlaylistView == null || playlistsView == null) {
            // Only one ID is reported: when both views are absent, the message names
            // ll_new_playlist.
            val missingViewId = if (newPlaylistView == null) R.id.ll_new_playlist else R.id.rv_playlists
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingViewId))
        }
        this.callback = callback
        setContentView(rootView as LinearLayout)
        playlistsView.adapter = PlaylistChooserAdapter(playlistEntities, TableLogger(this))
        // Code 18 selects the ClickDispatcher action for the new-playlist row; the dispatcher
        // receives the whole sheet, not just the callback.
        newPlaylistView.setOnClickListener(ClickDispatcher(this, 18))
        this.payload = playlistEntities
    }

    /**
     * Timer mode: payload is set first, and callback is set only after every view lookup
     * succeeded, so a missing view throws before any binding exists.
     */
    constructor(
        context: Context,
        callback: DurationCallback
    ) : super(context, R.style.BottomSheetTheme) {
        this.payload = callback
        val rootView = layoutInflater.inflate(R.layout.bottom_sheet_sleep_timer, null as ViewGroup?, false)
        val btn15 = AppUtils.findChildViewById(R.id.ll_15, rootView) as LinearLayout?
        val btn30 = AppUtils.findChildViewById(R.id.ll_30, rootView) as LinearLayout?
        val btn45 = AppUtils.findChildViewById(R.id.ll_45, rootView) as LinearLayout?
        val btn60 = AppUtils.findChildViewById(R.id.ll_60, rootView) as LinearLayout?
        val btnCancel = AppUtils.findChildViewById(R.id.tv_cancel, rootView) as TextView?
        val btnStart = AppUtils.findChildViewById(R.id.tv_start, rootView) as TextView?
        val wheelHour = AppUtils.findChildViewById(R.id.wheel_picker_hour, rootView) as WheelPicker?
        val wheelMinute = AppUtils.findChildViewById(R.id.wheel_picker_minute, rootView) as WheelPicker?
        val wheelSecond = AppUtils.findChildViewById(R.id.wheel_picker_second, rootView) as WheelPicker?
        if (btn15 == null || btn30 == null || btn45 == null || btn60 == null || btnCancel == null || btnStart == null || wheelHour == null || wheelMinute == null || wheelSecond == null) {
            // The when is checked in declaration order, so the message names the first missing
            // view. For example, with tv_cancel and wheel_picker_second both absent, it names
            // tv_cancel.
            val missingViewId = when {
                btn15 == null -> R.id.ll_15
                btn30 == null -> R.id.ll_30
                btn45 == null -> R.id.ll_45
                btn60 == null -> R.id.ll_60
                btnCancel == null -> R.id.tv_cancel
                btnStart == null -> R.id.tv_start
                wheelHour == null -> R.id.wheel_picker_hour
                wheelMinute == null -> R.id.wheel_picker_minute
                else -> R.id.wheel_picker_second
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingViewId))
        }
        this.callback = PlaylistSheetBinding(
            rootView as NestedScrollView,
            btn15,
            btn30,
            btn45,
            btn60,
            btnCancel,
            btnStart,
            wheelHour,
            wheelMinute,
            wheelSecond
        )
        // The arguments 23 and 59 are the largest hour and the largest minute or second on a
        // 24-hour clock.
        val hourAdapter = NumberPickerAdapter(23)
        val minuteAdapter = NumberPickerAdapter(59)
        val secondAdapter = NumberPickerAdapter(59)
        setContentView(rootView)
        // Dragging is turned off so vertical swipes on the wheels do not move the sheet.
        behavior.setDraggable(false)
        wheelHour.setAdapter(hourAdapter)
        // Each wheel gets its adapter and then an item effector, a WheelValueListener built with
        // the theme's primary text colour; the three blocks differ only in the wheel.
        run {
            this.context.resolveThemeInt(R.attr.cl_text_primary)
            val ctx = this.context
            WheelValueListener(wheelHour, ctx.resolveThemeInt(R.attr.cl_text_primary))
        }.let { wheelHour.itemEffectors.add(it) }
        wheelMinute.setAdapter(minuteAdapter)
        run {
            this.context.resolveThemeInt(R.attr.cl_text_primary)
            val ctx = this.context
            WheelValueListener(wheelMinute, ctx.resolveThemeInt(R.attr.cl_text_primary))
        }.let { wheelMinute.itemEffectors.add(it) }
        wheelSecond.setAdapter(secondAdapter)
        run {
            this.context.resolveThemeInt(R.attr.cl_text_primary)
            val ctx = this.context
            WheelValueListener(wheelSecond, ctx.resolveThemeInt(R.attr.cl_text_primary))
        }.let { wheelSecond.itemEffectors.add(it) }
        rootView.setOnTouchListener(SheetTouchListener(this))
        // Codes 0 to 3 go to the 15, 30, 45 and 60 rows in that order, then 4 to cancel and 5 to
        // start. SleepTimerClickListener2 branches on these numbers, so reordering them changes
        // what each row does.
        btn15.setOnClickListener(SleepTimerClickListener2(this, 0))
        btn30.setOnClickListener(SleepTimerClickListener2(this, 1))
        btn45.setOnClickListener(SleepTimerClickListener2(this, 2))
        btn60.setOnClickListener(SleepTimerClickListener2(this, 3))
        btnCancel.setOnClickListener(SleepTimerClickListener2(this, 4))
        btnStart.setOnClickListener(SleepTimerClickListener2(this, 5))
    }
}
