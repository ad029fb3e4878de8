/*
 * Routes many unrelated callback interfaces through one class. Each method casts the two untyped
 * values, first and second, to the types it needs, so a mismatched pair for the chosen kind fails
 * with ClassCastException only when the callback fires, not at construction. The branches cover
 * save-playlist and delete-song activity results, codec scoring, theme preference changes,
 * window-inset padding and margins, backup and playlist popup menus, native ad binding, ad revenue
 * logging, in-app update checks and task continuations. onNativeAdLoaded with kind 11 creates a
 * second instance with kind 12, which onPaidEvent then uses to log that ad's revenue.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener as l2_2
import androidx.core.content.FileProvider
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Format as b_2
import androidx.preference.Preference
import androidx.transition.Transition
import code.com.music.app.activities.base.AbsSlidingMusicPanelActivity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.dialogs.DeleteSongsDialog
import code.com.music.app.dialogs.SavePlaylistDialog
import code.com.music.app.dialogs.SavePlaylistStreamCallback
import code.com.music.app.fragments.backup.BackupFragment
import code.com.music.app.fragments.backup.BackupViewModel
import code.com.music.app.fragments.settings.AbsSettingsFragment
import code.com.music.app.fragments.settings.ThemeSettingsFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.helper.menu.MultiSongMenu
import playlists.adapter.PlaylistsAdapter
import code.com.music.app.model.Song
import com.afollestad.materialdialogs.input.input
import com.elnotor.v4appprofree.R
import com.google.android.ads.nativetemplates.NativeUtils
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.l_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.common.base.Preconditions
import com.google.firebase.crashlytics.internal.common.h
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.s_2
import com.elvarel.utils.ElvaRelUtils
import app.lambdas.ActionFunction
import app.adapter2.MultiSelectAdapter
import playlists.adapter.PlaylistViewHolder
import app.recycler.AdRevenueListener
import app.recycler.CardRowHolder as NativeAdHolder
import app.analytics.Measurer
import app.analytics.ResourceReporterViewImpl
import app.backup.BackupAdapter
import app.backup.BackupViewHolder
import app.build.ChangeListener
import app.core.InsetterApplier
import app.core.SideTypes
import app.multi.ViewState
import app.datastore.flow.CodecInfo
import app.datastore.flow.CodecUtil
import app.datastore.flow.ProviderListener
import app.extensions.ViewExtensions
import app.holder.Holder
import logging.ExceptionLogger as ErrorLogger
import app.core.MultiHolder
import app.pairs.PairHolder
import app.misc.AppPreferences
import app.source.PartMeasurer
import app.source.PeriodId
import app.source.SourceListener
import app.support.helpers.ThemeSettings
import app.support.helpers.ViewCallback
import app.select.ToastHelper
import app.topics.resolveNightMode
import app.update.UpdateChecker
import java.io.File

/**
 * Shared callback that implements several listener interfaces; [kind] selects the behaviour
 * where one interface is used for more than one purpose.
 */
class DispatchCallback(val kind: Int, val first: Any, val second: Any) :
    ActivityResultCallback<ActivityResult>, ChangeListener, SynchronizationGuard.CriticalSection<Any?>,
    l_2<SQLiteDatabase, Any?>, Deferred.DeferredHandler<Any?>, OnCompleteListener<Any?>,
    Continuation<Any?, Any?>, OnPaidEventListener, OnApplyWindowInsetsListener,
    NativeAd.OnNativeAdLoadedListener, Preference.OnPreferenceChangeListener, ThemeSettings,
    l2_2, ProviderListener, ViewCallback, OnSuccessListener<AppUpdateInfo> {

    /**
     * Kind 0 passes an opened output stream and its uri to a save-playlist callback. Every other
     * kind finishes a song deletion confirmed through the system.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val callback = first as SavePlaylistStreamCallback
                val fragment = second as SavePlaylistDialog
                val data = result.data
                // Only RESULT_OK (-1) proceeds. On any other code the save callback is never
                // invoked, so the caller gets no call at all.
                if (result.resultCode == -1) {
                    // The !! is evaluated only when the dialog still has a context, and a missing
                    // uri then throws. Without a context, the callback still runs, with a null
                    // stream and the uri.
                    val oututStream = fragment.context?.contentResolver?.let { contentResolver ->
                        contentResolver.openOutputStream(data?.data!!)
                    }
                    callback.invoke(oututStream, data?.data)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val songs = first as List<Song>
                val dialog = second as DeleteSongsDialog
                if (result.resultCode == -1) {
                    // Playback is stopped only when exactly one song is deleted and it is in the
                    // queue. With several songs nothing is stopped, even if some of them are
                    // queued.
                    if (songs.size == 1 && PlaybackHelper.isSongInQueue(songs[0])) {
                        PlaybackHelper.stop()
                    }
                    PlaybackHelper.delete(songs)
                    dialog.onSongsDeleted()
                }
                // The dialog is dismissed for every result code. On success, this happens after
                // onSongsDeleted.
                dialog.dismiss()
            }
        }
    }

    /**
     * Forwards a load-data event to the SourceListener given as value, using the index and period
     * id held in the PairHolder from first and the load data from second.
     */
    override fun accept(value: Any?) {
        val holder = first as PairHolder
        val loadData = second as PartMeasurer
        (value as SourceListener).onLoadData(holder.index, holder.value as PeriodId, loadData)
    }

    override fun apply(db: SQLiteDatabase): Any? {
        return leftOut("SQLiteEventStore's lambda")
    }

    /**
     * Scores a codec against the Format in second. The score is 0 when the codec's mime type
     * matches neither the format's sample mime type nor the alternative from CodecUtil. Otherwise
     * it is 1 only if the codec supports the format and is adaptive. Example: a codec with a
     * matching mime type that supports the format but is not adaptive still scores 0.
     */
    override fun getScore(codec: Any?): Int {
        val context = first as Context
        val format = second as b_2
        val codecInfo = codec as CodecInfo
        val mimeType = codecInfo.mimeType
        if (mimeType != format.sampleMimeType && mimeType != CodecUtil.getAlternativeMimeType(format)) {
            return 0
        }
        return if (codecInfo.isFormatSupported(context, format, false) && codecInfo.isAdaptive(format)) 1 else 0
    }

    /**
     * The summary is refreshed for the preference held in second, not for the preference argument.
     * Returning true tells the preference framework to accept the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val fragment = first as ThemeSettingsFragment
        AbsSettingsFragment.updateSummary(second as Preference, newValue)

        val context = fragment.requireContext()
        val sharedPreferences = context.getSharedPreferences("[[kabouzeid_app-theme-helper]]", 0)
        // commit() writes synchronously, so values_changed and is_configured are stored before the
        // activity restart below. Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences.edit().putLong("values_changed", System.currentTimeMillis())
            .putBoolean("is_configured", true).commit()
        // Shortcuts are rebuilt only on API 25 and up, the level where the platform's
        // ShortcutManager exists.
        if (Build.VERSION.SDK_INT >= 25) {
            MultiHolder(fragment.requireContext(), 14).addShortcuts()
        }
        fragment.restartActivity()
        return true
    }

    override fun execute(): Any? {
        return when (kind) {
            2 -> {
                leftOut("Uploader's lambda")
            }

            else -> {
                leftOut("Uploader's lambda")
            }
        }
    }

    /**
     * Fans one provider out to two deferred handlers, first and then second. If the first throws,
     * the second never runs.
     */
    override fun handle(provider: Provider<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val firstHandler = first as Deferred.DeferredHandler<Any?>
        @Suppress("UNCHECKED_CAST")
        val secondHandler = second as Deferred.DeferredHandler<Any?>
        firstHandler.handle(provider)
        secondHandler.handle(provider)
    }

    /**
     * Records the format of a completed load as the measurer's pending format for its track type.
     * Types 0 and 2 go to video, 1 to audio and 3 to text; any other type is ignored. Nothing is
     * recorded when the event time has no period id.
     */
    override fun invoke(listener: Any?) {
        val eventTime = first as ResourceReporterViewImpl
        val loadData = second as PartMeasurer
        val measurer = listener as Measurer
        val periodId = eventTime.periodId
        if (periodId != null) {
            val pendingFormat = h(
                22,
                Preconditions.checkNotNull(loadData.format) as b_2,
                measurer.sessionTracker.getSessionId(eventTime.timeline, Preconditions.checkNotNull(periodId)),
                false
            )
            when (loadData.type) {
                0, 2 -> measurer.pendingVideoFormat = pendingFormat
                1 -> measurer.pendingAudioFormat = pendingFormat
                3 -> measurer.pendingTextFormat = pendingFormat
            }
        }
    }

    /**
     * Recomputes padding and margins every time insets are dispatched. For each side that has a
     * requested inset type, the inset is added to the initial value captured in second; every
     * other side keeps its current value. Example: with a top padding type, an initial top padding
     * of 8 and a top inset of 24, paddingTop becomes 32, while the left, right and bottom padding
     * stay as they are.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetter = first as InsetterApplier
        val initialState = second as ViewState

        insetter.lastWindowInsets = WindowInsetsCompat(insets)
        if (Log.isLoggable("Insetter", Log.DEBUG)) {
            view.toString()
            initialState.toString()
        }

        // The per-side type masks depend on insetter.direction. A side value of 0 means that side
        // takes no inset.
        val paddings = (insetter.paddingTypes as SideTypes).resolve(insetter.direction)
        val initialPaddings = initialState.paddings
        // OR-ing the four masks tests whether any side asked for insets. If none did, padding is
        // left untouched.
        if ((paddings.top or paddings.left or paddings.right or paddings.bottom) != 0) {
            val paddingLeft = if (paddings.left == 0) {
                view.paddingLeft
            } else {
                ViewExtensions.getInsets(insets, paddings.left).left + initialPaddings.left
            }
            val paddingTop = if (paddings.top == 0) {
                view.paddingTop
            } else {
                ViewExtensions.getInsets(insets, paddings.top).top + initialPaddings.top
            }
            val paddingRight = if (paddings.right == 0) {
                view.paddingRight
            } else {
                ViewExtensions.getInsets(insets, paddings.right).right + initialPaddings.right
            }
            val paddingBottom = if (paddings.bottom == 0) {
                view.paddingBottom
            } else {
                ViewExtensions.getInsets(insets, paddings.bottom).bottom + initialPaddings.bottom
            }
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        val margins = (insetter.marginTypes as SideTypes).resolve(insetter.direction)
        val initialMargins = initialState.margins
        // With no margin types, the insets pass through and the layout params are never read.
        // Views without MarginLayoutParams are therefore accepted in that case.
        if ((margins.left or margins.top or margins.right or margins.bottom) == 0) {
            return insets
        }
        val lp = view.layoutParams
        // Once any margin type is set, the LayoutParams must be MarginLayoutParams, or require
        // throws IllegalArgumentException.
        require(lp is ViewGroup.MarginLayoutParams) {
            "Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams"
        }
        val left = if (margins.left == 0) {
            lp.leftMargin
        } else {
            ViewExtensions.getInsets(insets, margins.left).left + initialMargins.left
        }
        val top = if (margins.top == 0) {
            lp.topMargin
        } else {
            ViewExtensions.getInsets(insets, margins.top).top + initialMargins.top
        }
        val right = if (margins.right == 0) {
            lp.rightMargin
        } else {
            ViewExtensions.getInsets(insets, margins.right).right + initialMargins.right
        }
        val bottom = if (margins.bottom == 0) {
            lp.bottomMargin
        } else {
            ViewExtensions.getInsets(insets, margins.bottom).bottom + initialMargins.bottom
        }
        // Margins are reassigned only when at least one value changed, so an unchanged dispatch
        // causes no layout request. Below API 26, the parent is also asked to lay out again.
        if (left != lp.leftMargin || top != lp.topMargin || right != lp.rightMargin || bottom != lp.bottomMargin) {
            lp.setMargins(left, top, right, bottom)
            view.layoutParams = lp
            if (Build.VERSION.SDK_INT < 26) {
                view.parent.requestLayout()
            }
        }
        // The insets are returned exactly as received, without being consumed.
        return insets
    }

    /**
     * Cancels the transition in first, then runs the runnable in second once cancel has returned.
     */
    override fun onCancel() {
        val transition = first as Transition
        val runnable = second as Runnable
        transition.cancel()
        runnable.run()
    }

    override fun onComplete(result: Task<Any?>) {
        leftOut("EnhancedIntentService's lambda")
    }

    /**
     * Kind 15 handles the popup for a backup row. Every other kind hands the click to
     * MultiSongMenu for the playlist row in second, and its result becomes the return value.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (kind) {
            15 -> {
                val adapter = first as BackupAdapter
                val viewHolder = second as BackupViewHolder
                val fragment: BackupFragment = adapter.fragment
                // The file is looked up at click time from the holder's current adapter position,
                // so it follows rows that moved after binding.
                val backup: File = adapter.dataSet[viewHolder.bindingAdapterPosition] as File
                item!!

                when (item.itemId) {
                    R.id.action_delete -> {
                        try {
                            // The backup list is reloaded whether or not the delete succeeded. The
                            // toast appears when the delete fails or throws.
                            if (!backup.delete()) ToastHelper.showToast(fragment, R.string.error_delete_backup)
                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                            ToastHelper.showToast(fragment, R.string.error_delete_backup)
                        }
                        (fragment.viewModel as BackupViewModel).loadBackups()
                        true
                    }
                    R.id.action_share -> {
                        val ctx = fragment.requireContext()
                        // The file is shared as any MIME type through a FileProvider whose
                        // authority is the package name. getUriForFile throws
                        // IllegalArgumentException if the file lies outside that provider's
                        // configured paths.
                        Intent(Intent.ACTION_SEND).apply {
                            type = "*/*"
                            putExtra(
                                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                    /* context = */ ctx,
                                    /* authority = */ ctx.applicationContext.packageName,
                                    /* file = */ backup
                                )
                            )
                            ctx.startActivity(Intent.createChooser(this, null))
                        }
                        true
                    }
                    R.id.action_rename -> {
                        // The input is prefilled with the file name minus its last extension, so
                        // backup_1.bak shows as backup_1 and a name without a dot shows whole. The
                        // entered text goes to an ActionFunction of kind 1 built with the file and
                        // the fragment.
                        ViewExtensions.materialDialog(fragment).apply {
                            title(res = R.string.action_rename)
                            input(
                                prefill = backup.name.substringBeforeLast("."),
                                callback = ActionFunction(1, backup, fragment) as (com.afollestad.materialdialogs.MaterialDialog, CharSequence) -> Unit
                            )
                            positiveButton(android.R.string.ok)
                            negativeButton(R.string.action_cancel)
                            setTitle(R.string.action_rename)
                            show()
                        }
                        true
                    }
                    else -> false
                }
            }

            else -> {
                val adapter = first as PlaylistsAdapter
                val holder = second as PlaylistViewHolder
                // This branch indexes the data set by layoutPosition, while the backup branch uses
                // bindingAdapterPosition.
                val playlist = adapter.dataSet[holder.layoutPosition] as PlaylistWithSongs
                val activity: FragmentActivity = adapter.getActivity()
                MultiSongMenu.handleMenuClick(activity, playlist, item!!)
            }
        }
    }

    /**
     * Kind 11 renders the ad into the LinearLayout held by second, replacing what it showed. Other
     * kinds bind the ad into a list row's TemplateView and make that view visible.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (kind) {
            11 -> {
                val activity = first as AbsSlidingMusicPanelActivity
                ((second as Holder).content as LinearLayout).run {
                    // The paid-event listener is a kind 12 instance of this class, which the last
                    // branch of onPaidEvent logs as native / native_exit.
                    nativeAd.setOnPaidEventListener(
                        DispatchCallback(
                            12,
                            activity,
                            nativeAd
                        )
                    )

                    // The last argument is true only when resolveNightMode returns 1 for the saved
                    // theme mode.
                    val nativeAdView =
                        NativeUtils.getNativeAd(
                            activity, nativeAd,
                            activity.resolveNightMode(
                                AppPreferences.getThemeMode()
                            ) == 1
                        )

                    // Clearing the container first leaves exactly one ad view in it, even across
                    // repeated loads.
                    removeAllViews()
                    addView(nativeAdView)
                }
            }
            else -> {
                val holder = first as NativeAdHolder
                val context = second as Context
                // Revenue for list-row ads goes to AdRevenueListener instead of this class.
                nativeAd.setOnPaidEventListener(
                    AdRevenueListener(
                        context,
                        nativeAd,
                        1
                    )
                )
                (holder.binding.adView as TemplateView).setNativeAd(nativeAd)
                (holder.binding.adView as TemplateView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Logs ad revenue with a format label and placement chosen by kind: 8 for interstitial, 9 for
     * app-open, and every other kind (including the 12 set above) for native. Each kind expects
     * first and second to hold the matching activity or context and ad type.
     */
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            8 -> {
                ElvaRelUtils.logAdRevenueEvent(
                    first as Activity,
                    adValue,
                    (second as InterstitialAd).responseInfo,
                    "interstitial",
                    "interstitial_welcome"
                )
            }
            9 -> {
                ElvaRelUtils.logAdRevenueEvent(
                    first as Context,
                    adValue,
                    (second as AppOpenAd).responseInfo,
                    "open_app",
                    "open_app"
                )
            }
            else -> {
                ElvaRelUtils.logAdRevenueEvent(
                    first as AbsSlidingMusicPanelActivity,
                    adValue,
                    (second as NativeAd).responseInfo,
                    "native",
                    "native_exit"
                )
            }
        }
    }

    /**
     * Starts an in-app update flow only when updateAvailability() returns 2 and the checker's
     * update type is allowed. For a type other than 0 or 1, allowed stays false and no flow
     * starts.
     */
    override fun onSuccess(info: AppUpdateInfo) {
        val checker = first as UpdateChecker
        @Suppress("UNCHECKED_CAST")
        val launcher = second as ActivityResultLauncher<IntentSenderRequest>
        val type: Int = checker.updateType
        val updateAvailable = info.updateAvailability() == 2
        var allowed = false
        if (type == 0) {
            allowed = info.isUpdateTypeAllowed(0)
        } else if (type == 1) {
            allowed = info.isUpdateTypeAllowed(1)
        }
        if (updateAvailable && allowed) {
            // Any exception from starting the flow is logged rather than rethrown. The same type
            // is passed to AppUpdateOptions.
            try {
                checker.appUpdateManager.startUpdateFlowForResult(
                    /* appUpdateInfo = */
                    info,
                    /* activityResultLauncher = */
                    launcher,
                    /* appUpdateOptions = */
                    AppUpdateOptions.newBuilder(
                        type
                    ).build()
                )
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * Holding first's monitor, so that other code synchronizing on the same object cannot
     * interleave, this drops the key held in second. It then returns the task unchanged, so the
     * next continuation in the chain receives the same task.
     */
    override fun then(task: Task<Any?>): Any? {
        val destroyableMap = (first as s_2)
        val urlCacheKey = second as String
        synchronized(destroyableMap) {
            destroyableMap.b.remove(urlCacheKey)
            return task
        }
    }
}
