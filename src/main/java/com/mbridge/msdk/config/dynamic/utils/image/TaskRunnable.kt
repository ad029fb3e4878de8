/*
 * Runs one of many deferred actions, chosen by an integer code, on two operands held in Z and Y.
 * run() switches on the code; codes 0 to 16 and 19 pass the pair to static helpers, and the rest
 * tint a toolbar, cache an AudioManager, update a background state, watch connectivity, manage a
 * wake lock, deliver a bus event or tag views. Codes 26 and 27 share an AtomicBoolean: 26 checks
 * it and, if it is set, starts a thread running a new code-27 instance, which releases the wake
 * lock only if the flag is still set under the holder's lock. Code 24 registers a DispatchReceiver
 * for connectivity changes, and code 25 maps the active connection to a network type code for a
 * receiver's observer.
 */
package com.mbridge.msdk.config.dynamic.utils.image

import androidx.core.util.Consumer

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import androidx.media3.common.util.ConditionVariable
import code.com.music.app.fragments.player.tiny.TinyPlayerFragment

import com.google.android.material.appbar.MaterialToolbar
import com.google.common.base.Preconditions
import com.google.firebase.crashlytics.internal.common.h
import com.ironsource.D5
import com.thinkup.rewardvideo.d.o_2
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.AdAsset
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ImageLoader

import helpers.BackgroundStateHandler
import helpers.DisplayInfoCallback
import app.support.helpers.HandlerHolder
import helpers.NetworkStateObserver
import helpers.StateUpdateTask
import helpers.WakeLockController

import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean

import tags.TagMarker

import app.receivers.DispatchReceiver

import app.palette.ColorScheme

import app.util3.AppUtils as CommonUtils

import app.target.ImageViewTarget

import events.EventSubscriber

import com.google.common.base.Function


/**
 * All three fields are fixed at construction, and the cast of each operand happens only in run(),
 * so type mismatches show up when the task runs.
 */
class e_2 : Runnable {
    /**
     * Action code for run(); any value other than 0 to 28 reaches the view-tagging branch.
     */
    @JvmField
    val X: Int

    /**
     * First operand, usually the object acted on or the first argument of a delegate.
     */
    @JvmField
    val Z: Any?

    @JvmField
    val Y: Any?

    constructor(action: Int, first: Any?, second: Any?) {
        // General form: first goes to Z and second to Y.
        X = action
        Z = first
        Y = second
    }

    /**
     * Always stores code 1. Here the view goes to Y and the shape to Z, which is the order branch
     * 1 reads them in.
     */
    constructor(view: ImageView?, shape: com.mbridge.msdk.video.dynview.shape.a_2?) {
        X = 1
        Y = view
        Z = shape
    }

    override fun run() {
        when (X) {
            // Codes 0 to 16 only hand both operands to a static method, cast to the types it
            // takes; null operands are passed through as null.
            0 -> {
                b_2.b((Z as Array<Bitmap>?), Y as ImageView?)
            }
            1 -> {
                b_2.i(Y as ImageView?, Z as com.mbridge.msdk.video.dynview.shape.a_2?)
            }
            2 -> {
                com.mbridge.msdk.config.manager.a_2.c((Z as String?), Y as String?)
            }
            3 -> {
                o_2.a(Z as Context?, Y as String?)
            }
            4 -> {
                InlineStoreActivity.b((Z as Map<String, Any?>?), Y as D5?)
            }
            5 -> {
                UnityAdsImplementation.a(Z as IUnityAdsLoadListener?, Y as String?)
            }
            6 -> {
                BiddingBaseManager.a(Z as BiddingBaseManager?, Y as BiddingSignals?)
            }
            7 -> {
                BiddingBaseManager.b(Z as BiddingBaseManager?, Y as String?)
            }
            8 -> {
                ShowOperationState.b(Z as ShowOperationState?, (Y as String?))
            }
            9 -> {
                ShowOperationState.d(Z as ShowOperationState?, (Y as UnityAds.UnityAdsShowCompletionState?))
            }
            10 -> {
                VungleInternal.a(Z as BidTokenCallback?, Y as Lazy<*>?)
            }
            11 -> {
                `BaseAdLoader$assetDownloadListener$1`.b(Z as BaseAdLoader?, (Y as AdAsset?))
            }
            12 -> {
                `DefaultAdLoader$fetchAdMetadata$1`.a(Z as DefaultAdLoader?, (Y as Throwable?))
            }
            13 -> {
                AndroidPlatform.b(Z as AndroidPlatform?, (Y as Consumer<*>?))
            }
            14 -> {
                UnclosedAdDetector.a(Z as UnclosedAdDetector?, (Y as String?))
            }
            15 -> {
                VungleWebClient.k((Z as VungleWebClient?), (Y as String?))
            }
            16 -> {
                ImageLoader.a((Z as String?), (Y as ((Bitmap) -> Unit)?))
            }
            17 -> {
                val fragment: TinyPlayerFragment = Z as TinyPlayerFragment
                val colorScheme: ColorScheme = Y as ColorScheme
                // binding is asserted non-null, so code 17 throws if it runs when the fragment has
                // no binding.
                val binding = fragment.binding!!

                // Tints the toolbar's children with the scheme's primary text color, using the
                // fragment's activity, which must be attached or requireActivity() throws.
                CommonUtils.tintToolbarChildren(
                        binding.secondaryButton as MaterialToolbar,
                        colorScheme.primaryTextColor, fragment.requireActivity())

            }
            18 -> {
                // Code 18 shows the string in Y as a short toast, with the activity in Z as the
                // context.
                Toast.makeText((Z as FragmentActivity), (Y as String?), Toast.LENGTH_SHORT).show()

            }
            19 -> {
                Store.a((Z as Int?), (Y as String?))
            }
            20 -> {
                val context: Context = Z as Context
                val callback: ConditionVariable = Y as ConditionVariable
                // Code 20 stores the audio service in a shared static before opening the condition
                // variable, so a thread blocked on it finds the manager already set when it wakes.
                CommonUtils.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                callback.open()
            }
            21 -> {
                // Code 21 requires a non-null scheme, or !! throws; the colors are applied to the
                // ImageViewTarget held by the object in Y.
                val colorScheme = Z as ColorScheme?
                ((Y as com.google.gson.internal.c_2).target as ImageViewTarget).applyColors(colorScheme!!)
            }
            22 -> {
                FilePreferences.a((Z as FilePreferences?), (Y as HashMap<String, Any>?))
            }
            23 -> {
                val stateHandler: BackgroundStateHandler = Z as BackgroundStateHandler
                // Code 23 applies the function in Y to the current state, stores the result and
                // posts a StateUpdateTask with flag 1.
                val newState = (Y as Function<Any?, Any?>).apply(stateHandler.state)
                stateHandler.state = newState
                val task = StateUpdateTask(stateHandler, newState, 1)
                val handlerHolder: HandlerHolder = stateHandler.handler as HandlerHolder
                // As with other state updates, the task is posted only while the handler's looper
                // thread is alive.
                if (handlerHolder.handler.looper.thread.isAlive) {
                    handlerHolder.post(task)
                }
            }
            24 -> {
                val observer = Z as NetworkStateObserver
                val context: Context = Y as Context
                val filter = IntentFilter()
                // Registers for the connectivity-change broadcast with a new DispatchReceiver
                // built with code 3 for this observer.
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(DispatchReceiver(observer, 3), filter)
            }
            25 -> {

                val receiver: DispatchReceiver = Z as DispatchReceiver
                val context: Context = Y as Context
                val observer: NetworkStateObserver = receiver.target as NetworkStateObserver
                // networkType starts at 0 and keeps that value if detection stops early.
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                var networkType = 0
                // Map the active connection to the observer's network type codes
                run detect@{
                    // Without a ConnectivityManager the type stays 0.
                    if (connectivityManager == null) {
                        return@detect
                    }
                    val networkInfo = try {
                        connectivityManager.activeNetworkInfo
                    } catch (se: SecurityException) {
                        // Missing ACCESS_NETWORK_STATE permission.
                        return@detect
                    }
                    // No active network, or one that is not connected, maps to 1.
                    if (networkInfo == null || !networkInfo.isConnected) {
                        networkType = 1
                        return@detect
                    }
                    val type = networkInfo.type
                    // Non-mobile connections map Wi-Fi to 2, WiMAX to 5, Ethernet to 7 and
                    // anything else to 8.
                    if (type != ConnectivityManager.TYPE_MOBILE &&
                            type != ConnectivityManager.TYPE_MOBILE_DUN &&
                            type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                        networkType = when (type) {
                            ConnectivityManager.TYPE_WIFI -> 2
                            ConnectivityManager.TYPE_WIMAX -> 5
                            ConnectivityManager.TYPE_ETHERNET -> 7
                            else -> 8
                        }
                        return@detect
                    }
                    // Mobile subtypes: GPRS and EDGE give 3, the listed UMTS, CDMA, EVDO, HSPA
                    // family and TD-SCDMA give 4, LTE 5, IWLAN 2, NR 9 from API 29 on (else 0),
                    // and any other subtype 6.
                    networkType = when (networkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_EDGE ->
                            3
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_IDEN,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA ->
                            4
                        TelephonyManager.NETWORK_TYPE_LTE ->
                            5
                        TelephonyManager.NETWORK_TYPE_IWLAN ->
                            2
                        TelephonyManager.NETWORK_TYPE_NR ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 9 else 0
                        else ->
                            6
                    }
                }

                // On API 31 and up, a result of 5 is not reported here: a telephony callback is
                // registered and at once unregistered, and 5 is reported only if that throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
                    try {
                        // checkNotNull throws NullPointerException when the service is missing,
                        // which the RuntimeException handler turns into a report of 5.
                        val telephonyManager: TelephonyManager = Preconditions.checkNotNull(context.
                                getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)
                        val telephonyCallback = DisplayInfoCallback(observer)
                        telephonyManager.registerTelephonyCallback(observer.executor, telephonyCallback)
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback)
                    } catch (ex: RuntimeException) {
                        observer.updateNetworkType(5)
                    }
                } else {
                    observer.updateNetworkType(networkType)
                }
            }

            26 -> {

                val controller: WakeLockController = Z as WakeLockController
                val shouldRelease: AtomicBoolean = Y as AtomicBoolean
                val wakeLockHolder: h = controller.wakeLockHolder
                // Code 26 does nothing if the flag is already false.
                if (shouldRelease.get()) {
                    // The release runs on a new named thread, not on the thread that runs this
                    // task.
                    Thread(e_2(27, wakeLockHolder, shouldRelease), "ExoPlayer:WakeLockManager")
                            .start()
                }

            }

            27 -> {
                val wakeLockHolder: h = Z as h
                val shouldRelease: AtomicBoolean = Y as AtomicBoolean
                // The flag is read again under the holder's lock, so clearing it after code 26
                // started the thread stops the release.
                synchronized(wakeLockHolder) {
                    if (shouldRelease.get()) {
                        // A null lock is skipped.
                        val lock = wakeLockHolder.Z as PowerManager.WakeLock?
                        lock?.release()
                    }
                }
            }

            28 -> {
                val subscriber = Z as EventSubscriber
                val event = Y
                val bus = subscriber.bus
                try {
                    // Delivers the event to the subscriber's method on the thread that runs this
                    // task.
                    subscriber.invokeSubscriberMethod(event)
                } catch (e: InvocationTargetException) {
                    // Only InvocationTargetException is caught. Guava keeps the bus's exception
                    // handler and its context constructor package-private, so the report to
                    // bus.handleSubscriberException is left out. Any other exception leaves run().
                }
            }


            else -> {
                // Any other code tags every view with System.nanoTime() under timestampTagId,
                // unless that id is -1.
                val marker = Z as TagMarker
                val views = Y as Array<View>
                if (marker.timestampTagId != -1) {
                    for (view in views) {
                        view.setTag(marker.timestampTagId, System.nanoTime())
                    }
                }
                // Then clears the tag under resetTagId on every view, unless that id is -1.
                if (marker.resetTagId != -1) {
                    for (view in views) {
                        view.setTag(marker.resetTagId, null)
                    }
                }
            }
        }
    }
}
