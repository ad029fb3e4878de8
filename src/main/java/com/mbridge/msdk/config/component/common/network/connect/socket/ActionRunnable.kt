/*
 * Runs one of many unrelated deferred actions, chosen by an integer code and a single target
 * object that are both fixed when the task is built. run() switches on the code, casts the target
 * to the type that branch expects and performs that one action. Actions include forwarding to a
 * static helper, showing a toast, unregistering a receiver, resetting bandwidth estimation after a
 * network change, restarting an activity, and delivering a player message. The cast happens only
 * inside run(), so a code paired with the wrong target type fails with a ClassCastException when
 * the task runs, not when it is created. Codes outside 0 to 28 all reach the else branch, which
 * expects an EventDispatcher.
 */
package com.mbridge.msdk.config.component.common.network.connect.socket

import analytics.EventDispatcher
import analytics.EventInvocation
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.media3.exoplayer.ExoPlaybackException
import bandwidth.NetworkTypeListener
import code.com.music.app.fragments.player.CoverLyricsFragment
import code.name.monkey.appthemehelper.ATHActivity
import com.elnotor.v4appprofree.R
import com.google.android.material.textview.MaterialTextView
import com.google.common.base.Ascii
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector
import common.BecomingNoisyReceiver
import app.util3.AppUtils as CommonUtils
import compat.ActivityRestarter
import compat.RestartCallbacks
import downloads.DownloadNotifier
import androidx.media3.common.util.Log
import app.support.helpers.HandlerHolder
import helpers.NetworkTypeUpdate
import helpers.StateUpdateTask
import holders.ObjectPair
import app.misc.AppPreferences
import app.receivers.TaskRunnable
import storage.StorageMonitor
import androidx.media3.exoplayer.PlayerMessage as PendingMessage
import task.PlayerController
import app.task.TrackListAdapter
import us.shandian.giga.service.DownloadManagerService
import app.util4.AppUtils
import widget.LayoutRunner
import androidx.recyclerview.widget.RecyclerView.ItemAnimator as PendingAnimator
import widget.ScrollState
import java.util.Locale

/**
 * Each instance keeps its code in X and its target in Y, so running the same instance again
 * repeats the same action.
 */
class d_2 : Runnable {
    /**
     * Action code that picks the branch in run(); any value other than 0 to 28 reaches the
     * EventDispatcher branch.
     */
    @JvmField
    val X: Int

    /**
     * Target of the action. It is untyped here and cast in run() to whatever the branch for X
     * needs; delegate branches accept it as nullable.
     */
    @JvmField
    val Y: Any?

    constructor(target: Any?, action: Int) {
        // General form: the caller chooses the code, so the caller alone decides whether the
        // target's type matches that branch.
        X = action
        Y = target
    }

    /**
     * Always stores code 22, the PlayerController event branch; the action argument is ignored.
     */
    constructor(controller: PlayerController?, action: Int) {
        X = 22
        Y = controller
    }

    /**
     * Always stores code 23 so that run() delivers the message on the calling thread; the
     * controller argument is not kept.
     */
    constructor(controller: PlayerController?, message: PendingMessage?) {
        X = 23
        Y = message
    }

    override fun run() {
        when (X) {
            // Codes 0 to 13 only pass the target to a static method of the type it is cast to, and
            // do nothing else here.
            0 -> c_2.a(Y as c_2?)
            1 -> com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(Y as com.mbridge.msdk.config.component.info.provider.subprovider.a_2?)
            2 -> com.mbridge.msdk.config.component.status.b_2.a(Y as com.mbridge.msdk.config.component.status.b_2?)
            3 -> StyleCpt.g(Y as StyleCpt?)
            4 -> MoreOfferContainerView.b(Y as MoreOfferContainerView?)
            5 -> UnityAdsImplementation.b(Y as IUnityAdsTokenListener?)
            6 -> BiddingBaseManager.c(Y as BiddingBaseManager?)
            7 -> ShowOperationState.a(Y as ShowOperationState?)
            8 -> BannerView.a(Y as BannerView?)
            9 -> ScarBannerContainer.a(Y as ScarBannerContainer?)
            10 -> VungleInitializer.b(Y as VungleInitializer?)
            11 -> BaseAdLoader.a(Y as BaseAdLoader?)
            12 -> OMInjector.a(Y as OMInjector?)
            13 -> UnclosedAdDetector.c(Y as UnclosedAdDetector?)
            14 -> {
                // Code 14 shows a short toast built from a localized string, with the current
                // download path filled into it.
                val context: Context = (Y as StorageMonitor).context
                Toast

                        .makeText(
                                context,
                                AppUtils.getLocalizedString(context, R.string.no_space_left_on_device, AppPreferences.getDownloadPath()),
                                Toast.LENGTH_SHORT)
                        .show()

            }
            15 -> (Y as DownloadManagerService).c()
            // Code 16 broadcasts an intent whose action is this exact string, spaces included;
            // only receivers registered for the same string get it.
            16 -> (Y as DownloadNotifier).context.sendBroadcast(Intent("UPDATE DOWNLOAD FILE"))
            17 -> {
                // Code 17 expects the pair to hold a Context first and the receiver second.
                // Unregistering a receiver that is not registered makes Android throw
                // IllegalArgumentException.
                val pair = Y as ObjectPair
                (pair.first as Context).unregisterReceiver(pair.second as BecomingNoisyReceiver)
            }
            18 -> {
                val receiver = Y as BecomingNoisyReceiver
                // Code 18 calls updatePlayback(3, false) on the owner only while the receiver's
                // state is active; otherwise it does nothing.
                if (receiver.state.active) {
                    receiver.callback.owner.updatePlayback(3, false)
                }
            }
            19 -> {
                val update = Y as NetworkTypeUpdate
                // The listener is held through a reference that can return null; in that case the
                // network change is dropped.
                val listener = update.listenerRef.get() as NetworkTypeListener?
                if (listener != null) {
                    val networkType = update.observer.getNetworkType()
                    val meter = listener.meter
                    // The whole check and reset run under the meter's lock, so they cannot
                    // interleave with other code that synchronizes on the same meter.
                    synchronized(meter) {
                        val currentType = meter.networkType
                        // A change applies only if no type is recorded yet (0) or the meter allows
                        // resets, and the type differs or no country code is known. Example:
                        // current 2, new 5, resets allowed, so it applies; current 2, new 2,
                        // country known, so it is skipped.
                        if ((currentType == 0 || meter.resetOnNetworkTypeChange) &&
                                (currentType != networkType || meter.countryCode == null)) {
                            meter.networkType = networkType
                            // The new type is already stored; for 0, 1 and 8 the estimate and
                            // sample history are left as they were.
                            if (networkType != 1 &&
                                    networkType != 0 &&
                                    networkType != 8) {
                                if (meter.countryCode == null) {
                                    // Prefer the network country, fall back to the locale's country
                                    val context = meter.context
                                    val telephonyManager = if (context != null) context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? else null
                                    val networkCountryIso = telephonyManager?.networkCountryIso
                                    // The network country is used only if a TelephonyManager
                                    // exists and the value is non-empty; either source is
                                    // upper-cased with ASCII rules, so the result does not depend
                                    // on the locale.
                                    meter.countryCode = if (telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
                                        Ascii.toUpperCase(networkCountryIso!!)
                                    } else {
                                        Ascii.toUpperCase(Locale.getDefault().country)
                                    }
                                }
                                // The estimate is reset to the initial value for the new type
                                // before it is reported.
                                meter.bitrateEstimate = meter.getInitialBitrateEstimate(networkType)
                                val end: Long = SystemClock.elapsedRealtime()
                                // Elapsed time is reported only while streams are open. Example:
                                // start 1000 ms, now 1600 ms, one stream gives 600; with
                                // streamCount 0 it reports 0.
                                meter.notifyBandwidthSample(
                                        if (meter.streamCount > 0) (end - meter.sampleStartTimeMs).toInt() else 0,
                                        meter.sampleBytesTransferred,
                                        meter.bitrateEstimate)
                                // Starts a fresh sample window now and clears the byte and time
                                // totals, so traffic measured on the previous network does not
                                // feed the new estimate.
                                meter.sampleStartTimeMs = end
                                meter.sampleBytesTransferred = 0L
                                meter.totalBytesTransferred = 0L
                                meter.totalElapsedTimeMs = 0L
                                // Empties the sliding percentile and resets its order, index and
                                // weight, so later estimates come only from samples on the new
                                // network.
                                val percentile = meter.slidingPercentile
                                percentile.samples.clear()
                                percentile.sortOrder = -1
                                percentile.nextIndex = 0
                                percentile.totalWeight = 0
                            }
                        }
                    }
                }
            }
            20 -> {
                // Code 20 recreates the activity. The target must be an ATHActivity even though
                // only Activity.recreate() is used.
                val activity: Activity = Y as ATHActivity
                activity.recreate()
            }

            21 -> {
                val adapter = Y as TrackListAdapter
                val stateHandler = adapter.audioSessionState
                val context = adapter.context
                // A result of -1 from generateAudioSessionId is stored as 0.
                val generatedId: Int = CommonUtils.getAudioManager(context).generateAudioSessionId()
                val audioSessionId: Int = if (generatedId == -1) 0 else generatedId
                stateHandler.state = audioSessionId
                val task = StateUpdateTask(stateHandler, audioSessionId, 0)
                val handlerHolder = stateHandler.handler as HandlerHolder
                // The update task is posted only if the handler's looper thread is still alive;
                // otherwise the state field is changed but no task runs.
                if (handlerHolder.handler.looper.thread.isAlive) {
                    handlerHolder.post(task)
                }
            }

            22 -> {
                val dispatcher = (Y as PlayerController).eventDispatcher
                // Code 22 sends event 1034 with invocation 7, stamped with a freshly created event
                // time.
                dispatcher.sendEvent(dispatcher.createEventTime(), 1034, EventInvocation(7))
            }

            23 -> {
                val message = Y as PendingMessage
                try {
                    // Taking and releasing the message's monitor at once waits for any thread that
                    // holds it, before the canceled flag is read.
                    synchronized(message) {}
                    if (message.isCanceled) {
                        return
                    }
                    try {
                        // The finally block marks the message processed even when handleMessage
                        // throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    // A playback exception is logged under the player's tag, then rethrown wrapped
                    // in RuntimeException, so it leaves run() on the executing thread.
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            24 -> (Y as PendingAnimator).runPendingAnimations()
            // Code 25 clears the pending position by setting it to -1.
            25 -> (Y as ScrollState).pendingPosition = -1
            26 -> (Y as LayoutRunner).dispatchLayout()
            27 -> {
                val fragment = Y as CoverLyricsFragment
                // Code 27 does nothing once channelData is null; otherwise it hides the lyrics
                // view and sets both text views' text to null.
                if (fragment.channelData != null) {
                    val playerLyrics: View = fragment.channelData!!.playerLyrics as FrameLayout
                    playerLyrics.visibility = View.GONE
                    (fragment.channelData!!.secondaryView as MaterialTextView).text = null
                    (fragment.channelData!!.tertiaryView as MaterialTextView).text = null
                }
            }
            28 -> {

                val activity = Y as Activity
                // An activity that is already finishing is not restarted.
                if (!activity.isFinishing) {
                    val mainHandler = ActivityRestarter.mainHandler
                    val relaunchMethod = ActivityRestarter.requestRelaunchMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 on, the plain platform recreate() is used.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        // restarted stays false unless the reflective path below completes, and
                        // then plain recreate() is used.
                        var restarted = false
                        // check if reflection data is available for pre-P platforms
                        if ((sdkInt != Build.VERSION_CODES.O && sdkInt != Build.VERSION_CODES.O_MR1 || relaunchMethod != null) &&
                                (ActivityRestarter.stopMethod != null || ActivityRestarter.legacyStopMethod != null)) {
                            // The reflective path runs only if a stop method is known, and on API
                            // 26 and 27 it also needs the relaunch method.
                            try {
                                val token = ActivityRestarter.tokenField.get(activity)
                                // The main-thread object is read only when a token was found; if
                                // either is null, nothing happens here and the fallback runs.
                                val activityThread = if (token != null) ActivityRestarter.mainThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = RestartCallbacks(activity)
                                    // Lifecycle callbacks for this activity are registered first,
                                    // then a code-19 TaskRunnable carrying them and the token is
                                    // posted to the main handler, all before the restart.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    mainHandler.post(TaskRunnable(19, callbacks, token, false))
                                    try {
                                        if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) {
                                            // On API 26 and 27 the relaunch method is invoked
                                            // through reflection on the main-thread object with
                                            // the token and fixed arguments; other pre-P levels
                                            // use recreate().
                                            relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // The code-20 task with the application and the callbacks
                                        // is posted whether or not the restart throws.
                                        mainHandler.post(TaskRunnable(20, application, callbacks, false))
                                    }
                                    restarted = true
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        // Reached when reflection data is missing, the token or thread is null, or
                        // any Throwable was swallowed above.
                        if (!restarted) {
                            // reflection data not available or restart failed, fall back to recreate the activity
                            activity.recreate()
                        }
                    }
                }
            }
            else -> (Y as EventDispatcher).apply {
                // Any other code sends event 1028 with invocation 14 first, and then releases the
                // dispatcher's listeners.
                sendEvent(createEventTime(), 1028, EventInvocation(14))
                listeners.release()
            }
        }
    }
}
