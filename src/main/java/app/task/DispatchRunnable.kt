/*
 * Runs one deferred action picked by an integer code. Each branch casts target and argument to the
 * types that code expects, so a target and argument that don't match the code fail with
 * ClassCastException. Codes 11 and 12 work as a pair: 11 reads the routed audio device and, when
 * there is one, posts a new instance with code 12 to the target's handler, where audio
 * capabilities are updated. Code 15 takes another DispatchRunnable and runs it while holding a
 * lock, and any code without its own branch runs a Runnable target and then a completion call. The
 * other branches merge playback state updates or pass events to metrics sessions, listeners, views
 * and helpers.
 */
package app.task

import android.graphics.Typeface
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri
import android.os.Handler

import androidx.media3.common.C
import androidx.mediarouter.media.MediaRouteProviderService

import androidx.media3.exoplayer.audio.AudioCapabilities
import app.audio.AudioOutput
import app.callbacks.ActionCallback
import app.palette.ColorScheme
import app.consumer.ListConsumer
import app.fonts.Listener
import app.loader.LoadEvent
import app.metrics.EventAction
import app.metrics.MetricsReporter
import app.offload.SessionReference
import app.playback.ImplBox
import app.receivers.ResultEvent
import app.routing.ClientRecord
import app.state.StateUpdate
import app.support.helpers.Constants
import app.support.helpers.ViewCallback
import app.sync.GuardedTask
import app.sync.ReportState
import app.transport.EventDispatcher
import app.ui.ToolbarColors
import app.wallpaper.SaveWallpaperHelper

import code.com.music.app.fragments.player.color.ColorFragment
import code.com.music.app.lyrics.CoverLrcView
import code.com.music.app.lyrics.LrcView

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.common.base.Preconditions
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred actions, selected by [type], on [target] with [argument].
 */
class DispatchRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {

        when (type) {
            0 -> {
                val loaderRegistry = target as LoaderRegistry
                val concatenationInvoker = argument as StateUpdate
                // Updates are applied only once every pending operation is acknowledged. For
                // example, with 2 acks pending, an update carrying 1 leaves 1 and nothing is
                // applied; the next update carrying 1 brings the count to 0 and applies its
                // playback info.
                loaderRegistry.pendingOperationAcks -= concatenationInvoker.operationAcks
                // Any update in a batch that reports a discontinuity keeps the flag set until the
                // batch is applied, and the last reason reported is the one passed on.
                if (concatenationInvoker.positionDiscontinuity) {
                    loaderRegistry.pendingDiscontinuityReason = concatenationInvoker.discontinuityReason
                    loaderRegistry.pendingDiscontinuity = true
                }
                if (loaderRegistry.pendingOperationAcks == 0) {
                    val newPlaybackInfo = concatenationInvoker.playbackInfo as PlaybackInfo
                    val newTimeline = newPlaybackInfo.timeline
                    var windowIndex = -1
                    // When the timeline goes from non-empty to empty, the masked window and
                    // position are reset so they don't point into a timeline that no longer
                    // exists.
                    if (!loaderRegistry.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        loaderRegistry.maskingWindowIndex = -1
                        loaderRegistry.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val childTimelines = Arrays.asList(*(newTimeline as PlaylistTimeline).childTimelines)
                        // Each child timeline is stored in the holder at the same index, so the
                        // two lists must be the same length; if they differ, checkState throws
                        // before any holder is changed.
                        Preconditions.checkState(childTimelines.size == loaderRegistry.mediaSourceHolders.size)
                        for (i in childTimelines.indices) {
                            (loaderRegistry.mediaSourceHolders[i] as SourceHolder).timeline = childTimelines[i]
                        }
                    }
                    var positionDiscontinuity = true
                    var discontinuityPositionUs = C.TIME_UNSET
                    if (loaderRegistry.pendingDiscontinuity) {
                        val bothEmpty = newPlaybackInfo.timeline.isEmpty() && loaderRegistry.playbackInfo.timeline.isEmpty()
                        val samePeriod = newPlaybackInfo.periodId.equals(loaderRegistry.playbackInfo.periodId)
                        val samePosition =
                            newPlaybackInfo.discontinuityStartPositionUs == loaderRegistry.playbackInfo.positionUs
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period is the same and the new start position equals the current
                        // position.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            windowIndex = loaderRegistry.currentWindowIndex()
                            if (!newTimeline.isEmpty() && !newPlaybackInfo.periodId.isAd()) {
                                val period = loaderRegistry.period
                                newTimeline.getPeriodByUid(newPlaybackInfo.periodId.periodUid, period)
                                // For a period that is not an ad, the start position is relative
                                // to the period, so the period's offset in its window is added.
                                // For example, 5,000,000 us plus an offset of 2,000,000 us gives
                                // 7,000,000 us.
                                discontinuityPositionUs =
                                    newPlaybackInfo.discontinuityStartPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = newPlaybackInfo.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        windowIndex = -1
                        discontinuityPositionUs = C.TIME_UNSET
                        positionDiscontinuity = false
                    }
                    // The flag is cleared before the update so the next batch starts fresh.
                    loaderRegistry.pendingDiscontinuity = false
                    loaderRegistry.updatePlaybackInfo(
                        newPlaybackInfo,
                        1,
                        positionDiscontinuity,
                        loaderRegistry.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        windowIndex
                    )
                }
            }

            1 -> {
                val mediaRouteDescriptor = target as ClientRecord
                val str = argument as String
                // A message is sent only when a controller with this id was actually removed and
                // the provider has a descriptor, so repeated or unknown ids send nothing.
                if (mediaRouteDescriptor.controllers.remove(str) != null) {
                    val descriptor = mediaRouteDescriptor.serviceImpl.service.provider.descriptor
                    if (descriptor != null)
                        leftOutSendMessage(
                            mediaRouteDescriptor.messenger,
                            5,
                            0,
                            0,
                            mediaRouteDescriptor.createDescriptorBundle(descriptor),
                            null
                        )
                }
            }

            2 -> (target as ListConsumer).accept(argument as ArrayList<*>)

            3 -> {
                val dispatcher = target as EventDispatcher
                val countDownLatch = argument as CountDownLatch
                try {
                    // An Exception thrown by the blocking send is swallowed, so the latch below is
                    // still counted down and a thread waiting on it is released.
                    ForcedSender.sendBlocking(dispatcher.event, Priority.HIGHEST)
                } catch (ignore: Exception) {
                }
                countDownLatch.countDown()
            }

            // Codes 4 to 8 each pass one kind of media metrics object unchanged to the reporter's
            // playback session.
            4 -> (target as MetricsReporter).playbackSession.reportTrackChangeEvent(argument as TrackChangeEvent)

            5 -> (target as MetricsReporter).playbackSession.reportNetworkEvent(argument as NetworkEvent)

            6 -> (target as MetricsReporter).playbackSession.reportPlaybackErrorEvent(argument as PlaybackErrorEvent)

            7 -> (target as MetricsReporter).playbackSession.reportPlaybackMetrics(argument as PlaybackMetrics)

            8 -> (target as MetricsReporter).playbackSession.reportPlaybackStateEvent(argument as PlaybackStateEvent)


            9 -> {
                val implBox = target as ImplBox
                // The empty synchronized block returns only after whichever thread holds this lock
                // has released it, so the analytics event is sent after that holder's work is
                // done.
                synchronized(argument as PlaybackLock) {}
                val listener = implBox.listener
                val tag = Constants.TAG
                val collector = listener.player.analyticsCollector
                collector.sendEvent(
                    collector.generateEventTime(collector.queueTracker.readingPeriod),
                    1013,
                    EventAction(18)
                )
            }

            10 -> {
                val implBox = target as ImplBox
                val event = argument as AudioSinkEvent
                val listener = implBox.listener
                val tag = Constants.TAG
                ListenerNotifier.dispatch(listener.player.listeners, event)
            }

            11 -> {
                val resultEvent = target as ResultEvent
                val audioDeviceInfo = (argument as AudioRouting).routedDevice
                // Nothing is posted when there is no routed device, so code 12 always receives a
                // non-null device.
                if (audioDeviceInfo != null) {
                    (resultEvent.handler as Handler).post(DispatchRunnable(12, resultEvent, audioDeviceInfo))
                }
            }

            12 -> {
                val resultEvent = target as ResultEvent
                val audioDeviceInfo = argument as AudioDeviceInfo
                // The update is skipped when no routing listener is set on the target.
                if (resultEvent.routingListener != null) {
                    val receiver = ((resultEvent.callback as ActionCallback).owner as AudioOutput).capabilitiesReceiver
                    // Capabilities are recomputed only when the device differs from the one the
                    // receiver has stored, so reporting the same device again does nothing.
                    if (receiver != null && !audioDeviceInfo.equals(receiver.routedDevice)) {
                        receiver.routedDevice = audioDeviceInfo
                        receiver.onCapabilitiesChanged(
                            AudioCapabilities.getCapabilities(
                                receiver.context,
                                receiver.audioAttributes,
                                audioDeviceInfo
                            )
                        )
                    }
                }
            }

            13 -> {
                val secondaryWakeLockReleaserForAudioOffload = target as SessionReference
                val format = argument as androidx.media3.common.Format
                // A session is acquired only while the manager's prepare count is non-zero and
                // this reference has not been released. The reference then stores the session and
                // adds itself to the manager's references.
                if (secondaryWakeLockReleaserForAudioOffload.manager.prepareCount != 0 && !secondaryWakeLockReleaserForAudioOffload.released) {
                    val wakeLock = secondaryWakeLockReleaserForAudioOffload.manager.acquireSession(
                        Preconditions.checkNotNull(secondaryWakeLockReleaserForAudioOffload.manager.playbackLooper),
                        secondaryWakeLockReleaserForAudioOffload.eventDispatcher,
                        format,
                        false
                    )
                    secondaryWakeLockReleaserForAudioOffload.session = wakeLock
                    secondaryWakeLockReleaserForAudioOffload.manager.references.add(
                        secondaryWakeLockReleaserForAudioOffload
                    )
                }
            }

            14 -> (target as Listener).onTypefaceRetrieved(argument as Typeface)

            15 -> {
                val archTaskExecutor = target as GuardedTask
                val dispatchRunnable = argument as DispatchRunnable
                // The monitor check runs before the lock is taken, and the nested runnable then
                // runs after prepare while the holder's lock is still held.
                archTaskExecutor.monitor.check()
                val lockFree = archTaskExecutor.holder
                synchronized(lockFree.lock) {
                    lockFree.prepare()
                    dispatchRunnable.run()
                }
            }

            16 -> {
                val reportState = target as ReportState
                val crashlyticsData = argument as com.google.firebase.crashlytics.internal.common.h
                val resultRef = reportState.pendingResult
                // The result is built with the state's own settings and stored in its pending
                // result reference.
                resultRef.set(reportState.buildResult(crashlyticsData, reportState.settings, 0))
            }

            17 -> {
                val colorFragment = target as ColorFragment
                val simpleColorScheme = argument as ColorScheme
                // Throws if the fragment's binding is null, for example after its view is gone.
                val binding = colorFragment.binding!!
                ToolbarColors.tintToolbarChildren(
                    binding.sheetToolbar,
                    simpleColorScheme.primaryTextColor,
                    colorFragment.requireActivity()
                )
            }

            18 -> {
                val coverLrcView = target as CoverLrcView
                // Codes 18 and 19 each set the label and then invalidate the view so it is redrawn
                // with the new text.
                coverLrcView.label = argument as String
                coverLrcView.invalidate()
            }

            19 -> {
                val lrcView = target as LrcView
                lrcView.label = argument as String
                lrcView.invalidate()
            }

            20 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd, argument as IronSourceError)

            21 -> {
                val saveWallpaperHelper = target as SaveWallpaperHelper
                val uri = argument as Uri?
                if (uri == null) {
                    saveWallpaperHelper.failedCount++
                } else {
                    saveWallpaperHelper.savedCount++
                }
                // The message starts with a space and the saved count out of the total number of
                // URIs. For example, 3 saved of 5 with 1 failure gives the saved text followed by
                // the failure text. The failure part is added only when at least one save has
                // failed.
                var str =
                    " " + java.lang.String.format(
                        saveWallpaperHelper.savedFormat,
                        saveWallpaperHelper.savedCount,
                        saveWallpaperHelper.uris.size
                    )
                if (saveWallpaperHelper.failedCount > 0) {
                    str += " " + java.lang.String.format(saveWallpaperHelper.failedFormat, saveWallpaperHelper.failedCount)
                }
                // The same toast is updated and shown again for each result.
                saveWallpaperHelper.toast.setText(str)
                saveWallpaperHelper.toast.show()
            }


            // The argument is passed on as it is and may be null.
            22 -> (target as ViewCallback).accept(argument)

            23 -> (target as androidx.media3.exoplayer.source.b_2).s(argument as LoadEvent)

            else -> {
                val runnable = target as Runnable
                val completion = argument as androidx.appcompat.app.u_2
                try {
                    // The completion call is in the finally block, so it runs even when the
                    // Runnable throws.
                    runnable.run()
                } finally {
                    completion.a()
                }
            }
        }

    }

}
