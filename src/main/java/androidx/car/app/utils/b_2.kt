/*
 * Defers one of many unrelated calls behind a single Runnable. The constructor captures up to
 * three values and an integer selector, and run() casts the values back to the types the chosen
 * branch expects before forwarding them. Callers must put values of exactly those types in the
 * right slots, because a mismatch only shows up as a ClassCastException when run() executes, on
 * whatever thread the runnable was posted to. The file-level suppression lets the branches reach
 * declarations that would otherwise be invisible from this package.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.car.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.RemoteException
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.car.app.HostException
import androidx.car.app.IOnDoneCallback
import androidx.car.app.serialization.Bundleable
import androidx.car.app.serialization.BundlerException
import androidx.fragment.app.SpecialEffectsController
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.EnhancedIntentService
import com.ironsource.Fa
import com.ironsource.O9
import com.ironsource.Q1
import com.ironsource.R9
import com.ironsource.W2
import com.ironsource.Z8
import com.ironsource.c3_2
import com.ironsource.cb_2
import com.ironsource.dc_2
import com.ironsource.e2_2
import com.ironsource.k8_2
import com.ironsource.l5_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.ne_2
import com.ironsource.sdk.controller.v_2
import com.ironsource.vb_2
import com.ironsource.x2_2
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.LogEntry
import androidx.media3.common.Player as DefaultQueueHost
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId as QueueItem
import app.palette.ColorScheme
import playback.QueueController
import tracking.QueueTracker
import java.util.concurrent.CountDownLatch

/** Runs one of several deferred actions, selected by [kind], on the three captured values. */
class b_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Reorders its arguments into the primary constructor, so b_2(a, "x", 19, l) yields first = a,
     * second = "x", third = l and kind = 19.
     */
    constructor(first: Any?, second: String?, kind: Int, third: Any?) : this(first, second, third, kind)

    /**
     * Kinds 0 to 28 each have their own branch; every other value, including negative ones, falls
     * through to the queue update in the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects a host callback, a call name, and the host call to dispatch, in
                // that order.
                val onDoneCallback = first as IOnDoneCallback
                val sequence = second as String
                val provider = third as RemoteUtils.HostCall
                try {
                    // A BundlerException or RuntimeException thrown by dispatch skips the success
                    // path and goes to the outer handlers below.
                    val contents = provider.dispatch()
                    // The name is used only to build the HostException message if delivering the
                    // success fails.
                    val callName = sequence + " onSuccess"
                    try {
                        try {
                            // A null result is sent as a null bundle rather than being wrapped, so
                            // Bundleable.create only sees non-null contents.
                            onDoneCallback.onSuccess(if (contents == null) null else Bundleable.create(contents))
                        } catch (exception: BundlerException) {
                            // If the result cannot be bundled, the host receives a failure
                            // response instead of a success.
                            RemoteUtils.sendFailureResponseToHost(onDoneCallback, sequence, exception)
                        }
                    } catch (exception: RemoteException) {
                        // do nothing
                    } catch (exception: SecurityException) {
                        // SecurityException must be caught before RuntimeException because it is a
                        // subclass; like anything else rethrown here, it then reaches the outer
                        // RuntimeException handler.
                        throw exception
                    } catch (exception: RuntimeException) {
                        // Any other runtime failure while talking to the host is wrapped with the
                        // call name, for example "Remote load onSuccess call failed".
                        throw HostException("Remote $callName call failed", exception)
                    }
                } catch (exception: BundlerException) {
                    // A bundling failure is reported to the host and then swallowed; the runnable
                    // returns normally.
                    RemoteUtils.sendFailureResponseToHost(onDoneCallback, sequence, exception)
                } catch (exception: RuntimeException) {
                    RemoteUtils.sendFailureResponseToHost(onDoneCallback, sequence, exception)
                    // Unlike the bundling case, a runtime failure is both reported to the host and
                    // rethrown, so the thread running this runnable still sees it.
                    throw RuntimeException(exception)
                }
            }
            1 -> {
                // Kind 1 expects the controller, the view whose transition is ending, and a third
                // object, in that order.
                val fragment = first as SpecialEffectsController
                val operation = second as View
                val info = third as androidx.fragment.app.h
                // The container's pending transition for the view is ended before the third
                // object's a() is called, and that order is kept.
                fragment.container.endViewTransition(operation)
                info.a()
            }
            2 -> (first as com.google.firebase.crashlytics.internal.common.CrashlyticsCore).logException(
                second as Throwable,
                // third, the event's own custom keys (a Map), is left out: this Crashlytics has no per-event keys.
            )
            // The finally block completes the task with a null result even if handleIntent throws,
            // so anything waiting on the task is released while the exception still propagates.
            3 -> try {
                (first as EnhancedIntentService).handleIntent(second as Intent)
            } finally {
                (third as TaskCompletionSource<Any?>).setResult(null)
            }
            // Kinds 4 through 27 each pass the captured values straight to one static helper, and
            // most of them pass the values in slot order.
            4 -> Fa.j(
                first as LevelPlayAdInfo,
                second as LevelPlayAdError,
                third as Fa
            )
            5 -> Q1.c.b(
                first as Q1,
                second as String,
                third as Q1.d_2
            )
            6 -> R9.b(
                first as ne_2,
                second as InitListener,
                third as ne_2
            )
            7 -> R9.c(
                first as InitRequest,
                second as Context,
                third as InitListener
            )
            8 -> W2.a.h(
                first as W2,
                second as View,
                third as View
            )
            9 -> c3_2.b(
                first as c3_2,
                second as O9,
                third as k8_2
            )
            10 -> cb_2.u(
                first as cb_2,
                second as LevelPlayAdError,
                third as LevelPlayAdInfo
            )
            // Here the values are passed as first, third, second, so the String must be stored in
            // second even though the helper takes it last.
            11 -> cb_2.g(
                first as Activity,
                third as cb_2,
                second as String
            )
            12 -> dc_2.Q(
                first as dc_2,
                second as AdapterNativeAdData,
                third as AdapterNativeAdViewBinder
            )
            13 -> e2_2.b(
                first as e2_2,
                second as ImpressionDataListener,
                third as Z8
            )
            14 -> v_2.b(
                first as v_2,
                second as Context,
                third as CountDownLatch
            )
            15 -> vb_2.d(
                first as Context,
                second as LevelPlayInitRequest,
                third as LevelPlayInitListener
            )
            16 -> vb_2.b(
                first as ne_2,
                second as LevelPlayInitListener,
                third as ne_2
            )
            17 -> vb_2.a.b(
                first as LevelPlayInitListener,
                second as l5_2,
                third as ne_2
            )
            18 -> x2_2.K(
                first as x2_2,
                second as View,
                third as FrameLayout.LayoutParams
            )
            // This branch also swaps the order and passes the listener before the key, so the key
            // must be stored in second.
            19 -> com.smartdigimkt.prefs.PreferenceStore.notifyChange(
                first as com.smartdigimkt.prefs.PreferenceStore,
                third as SharedPreferences.OnSharedPreferenceChangeListener,
                second as String
            )
            // Kinds 20, 21 and 26 also pass third ahead of second, so the String argument goes
            // last.
            20 -> LoadOperationState.b(
                first as LoadOperationState,
                third as UnityAds.UnityAdsLoadError,
                second as String
            )
            21 -> SdkProperties.a(
                first as IUnityAdsInitializationListener,
                third as UnityAds.UnityAdsInitializationError,
                second as String
            )
            22 -> com.unity3d.services.core.webview.WebView.b(
                first as com.unity3d.services.core.webview.WebView,
                second as String,
                third as ValueCallback<String>
            )
            23 -> AnalyticsClient.d(
                first as Sdk.SDKError.Reason,
                second as String,
                third as LogEntry
            )
            24 -> AssetDownloader.a(
                first as DownloadRequest,
                second as AssetDownloader,
                third as AssetDownloadListener
            )
            25 -> `DefaultAdLoader$fetchAdMetadata$1`.b(
                first as DefaultAdLoader,
                second as Placement,
                third as Response
            )
            26 -> VungleWebClient.b(
                first as VungleWebClient,
                third as android.webkit.WebView,
                second as String
            )
            // Third is passed on without a cast, so any value, including null, reaches the helper.
            27 -> com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.a(
                first as com.mbridge.msdk.config.dynamic.binddata.wrapper.d_2,
                second as String,
                third
            )
            28 -> {
                val method = first as ColorScheme
                val runnable = second as Handler
                // Handler.post only queues the delivery, so it runs later on the handler's thread,
                // not inside this run() call.
                val client = third as com.google.gson.internal.c_2
                // The scheme's colours are computed when it is built (app.target.ImageViewTarget),
                // so only the delivery to the target is posted to the handler.
                runnable.post(com.mbridge.msdk.config.dynamic.utils.image.e_2(21, method, client))
            }
            else -> {
                // The else branch expects the queue controller, a builder holding the new items,
                // and the item to select, which may be null.
                val updater = first as QueueController
                val collector = second as ImmutableList.Builder<QueueItem>
                val defaultAd = third as QueueItem?
                val bgAdLoader = updater.monitor
                // Building takes a snapshot, so items added to the builder after this point do not
                // affect this update.
                val metadata = collector.build()
                val updateManager = bgAdLoader.tracker
                // This throws NullPointerException if the monitor has no host, before the tracker
                // has been changed.
                val loaderRegistry = Preconditions.checkNotNull(bgAdLoader.host)
                updateManager.items = ImmutableList.copyOf(metadata)
                // For an empty list, the head and selected items keep their previous values, and
                // only the items are replaced.
                if (!metadata.isEmpty()) {
                    // The head is the first element, so for the items [a, b, c] the head becomes
                    // a.
                    updateManager.headItem = metadata[0] as QueueItem
                    // With a non-empty list a null default item throws NullPointerException here,
                    // after items and headItem have already been replaced.
                    updateManager.selectedItem = Preconditions.checkNotNull(defaultAd)
                }
                // The current item is only looked up when none is set, so an existing current item
                // survives a new list.
                if (updateManager.currentItem === null) {
                    updateManager.currentItem = QueueTracker.findCurrentItem(
                        loaderRegistry, updateManager.items, updateManager.headItem, updateManager.lookupState
                    )
                }
                // The host must be a media3 Player for this cast to succeed, and its current
                // timeline drives the tracker's update.
                updateManager.update((loaderRegistry as DefaultQueueHost).currentTimeline)
            }
        }
    }
}
