/*
 * Groups several helpers behind the interfaces the class implements. configureCodec gets a codec
 * from createCodec, configures and starts it, and wraps it in a MediaCodecSession; any failure
 * releases the codec before rethrowing. The ExecutorFactory methods hand out executors wrapped so
 * callers cannot reconfigure them, or start one-off named threads. deleteSpannedText removes text
 * around a collapsed cursor, widened to whole EmojiSpans, inside a batch edit. Synchronized
 * getters lazily create one shared instance of each widget class.
 */
package app.media

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Trace
import android.text.Editable
import android.text.Selection
import android.view.Surface

import androidx.appcompat.widget.b0_2

import androidx.emoji2.text.EmojiSpan
import app.multi.TaggedHolder

import code.com.music.app.appwidgets.AppWidgetCircle
import code.com.music.app.appwidgets.AppWidgetMD3
import code.com.music.app.appwidgets.AppWidgetText

import com.google.common.base.Preconditions
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.messaging.threads.ExecutorFactory
import com.google.firebase.messaging.threads.ThreadPriority
import com.thinkup.core.api.TUAdInfo
import com.thinkup.nativead.api.TUNativeAdView
import com.thinkup.nativead.api.TUNativeEventListener

import emoji.EmojiSpannable

import events.EventSink

import android.view.inputmethod.InputConnection as BatchEditor

import logging.ExceptionLogger

import codec.LoaderFactory
import playback.CodecInfo
import codec.Loader
import playback.MediaCodecSession

import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

/**
 * Suppresses deprecation warnings for the whole class, which covers the GET_SIGNATURES flag and
 * the signatures field read in getSignatures.
 */
@Suppress("DEPRECATION")
class MediaHelper(val kind: Int): LoaderFactory, TUNativeEventListener, HeartBeatConsumer,
    EventSink, ExecutorFactory {

    companion object{
        var instance: MediaHelper? = null
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(loader: b0_2): MediaCodec {
            // Throws NullPointerException when X is null, before its name is read; a value of
            // another type fails at the cast instead.
            Preconditions.checkNotNull(loader.X as CodecInfo?)
            val codecName = (loader.X as CodecInfo).name
            // This trace section covers only codec creation, so it shows apart from the configure
            // and start sections in configureCodec.
            Trace.beginSection(
                "createCodec:$codecName"
            )
            // If this throws, codec is still null in configureCodec, so its catch blocks rethrow
            // without releasing anything.
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }
        @JvmStatic
        fun deleteSpannedText(
            helper: BatchEditor,
            text: Editable?,
            offsetBefore: Int,
            offsetAfter: Int,
            deleteByCodePoint: Boolean
        ): Boolean {

            // A false result means nothing was deleted; null text and negative offsets end here.
            if (text == null) {
                return false
            }
            if (offsetBefore < 0 || offsetAfter < 0) {
                return false
            }

            // Selection returns -1 when the text has no selection span.
            var start = Selection.getSelectionStart(text)
            var end = Selection.getSelectionEnd(text)

            // Only a collapsed cursor is handled; a selection is left alone.
            if (start == -1 || end == -1 || start != end) return false

            // In code-point mode the offsets count whole characters, so a surrogate pair counts
            // once; otherwise they count UTF-16 chars and are clamped to the text bounds.
            if (deleteByCodePoint) {
                val countBefore = max(offsetBefore, 0)
                // Step back countBefore code points; -1 on a broken surrogate pair
                start = run backward@{
                    // Example: in "a" + U+1F600 + "b" the pair sits at indices 1 and 2; with the
                    // cursor at 3 and one code point before, index 2 is a low surrogate, so the
                    // loop waits, accepts the high surrogate at 1 and returns 1.
                    var index = start
                    var remaining = countBefore
                    if (index < 0 || text.length < index || remaining < 0) return@backward -1
                    var awaitingHighSurrogate = false
                    while (remaining != 0) {
                        index--
                        if (index < 0) {
                            // Running past the start stops at 0, unless a low surrogate is still
                            // waiting for its high half.
                            return@backward if (awaitingHighSurrogate) -1 else 0
                        }
                        val ch = text[index]
                        if (awaitingHighSurrogate) {
                            if (!Character.isHighSurrogate(ch)) return@backward -1
                            remaining--
                            awaitingHighSurrogate = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                        } else if (Character.isHighSurrogate(ch)) {
                            // A high surrogate met before any low one means a pair is split at
                            // this position.
                            return@backward -1
                        } else {
                            awaitingHighSurrogate = true
                        }
                    }
                    index
                }
                if (start == -1) return false

                val countAfter = max(offsetAfter, 0)
                // Step forward countAfter code points; -1 on a broken surrogate pair
                end = run forward@{
                    // Example: with a pair at indices 3 and 4 and end at 3, one code point after
                    // steps over the high surrogate, accepts the low one at 4 and returns 5.
                    var index = end
                    var remaining = countAfter
                    val length = text.length
                    if (index < 0 || length < index || remaining < 0) return@forward -1
                    var awaitingLowSurrogate = false
                    while (remaining != 0) {
                        if (index >= length) {
                            // Reaching the end stops at length, unless the last char read was an
                            // unpaired high surrogate.
                            return@forward if (awaitingLowSurrogate) -1 else length
                        }
                        val ch = text[index]
                        if (awaitingLowSurrogate) {
                            if (!Character.isLowSurrogate(ch)) return@forward -1
                            remaining--
                            index++
                            awaitingLowSurrogate = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                            index++
                        } else if (Character.isLowSurrogate(ch)) {
                            // A low surrogate met first means the range would begin inside a pair.
                            return@forward -1
                        } else {
                            index++
                            awaitingLowSurrogate = true
                        }
                    }
                    index
                }
                if (end == -1) return false
            } else {
                // Example: cursor 5, offsetBefore 10, offsetAfter 3 and length 6 give start 0 and
                // end 6.
                start = max(start - offsetBefore, 0)
                end = min(end + offsetAfter, text.length)
            }

            // Widen the range to cover every edit span it touches
            val spans = text.getSpans(start, end, EmojiSpan::class.java)
            // Text is deleted only when at least one EmojiSpan intersects the range. With none,
            // nothing is removed and false is returned.
            if (spans?.isNotEmpty() == true) {
                for (span in spans) {
                    // Example: a range 4..5 that touches a span 2..6 becomes 2..6, so a partly
                    // covered emoji is removed whole.
                    start = min(text.getSpanStart(span), start)
                    end = max(text.getSpanEnd(span), end)
                }
                // Keeps the widened range inside the text so delete gets valid bounds.
                start = max(start, 0)
                end = min(end, text.length)

                // Wrapping the delete in a batch edit lets the input method see one change instead
                // of intermediate states.
                helper.beginBatchEdit()
                text.delete(start, end)
                helper.endBatchEdit()
                return true
            }

            return false
        }
    }

    /**
     * Returns a new, empty, mutable list on every call.
     */
    override fun createList(): Any {
        return ArrayList<Any>()
    }

    /**
     * Cached pool: threads are created on demand and reused while idle; the unconfigurable wrapper
     * stops callers from casting back to change its settings.
     */
    override fun newThreadPool(priority: ThreadPriority?): ExecutorService {
        return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool())
    }

    override fun executeOneOff(
        tag: String?,
        name: String?,
        priority: ThreadPriority?,
        runnable: Runnable?
    ) {
        // Each call starts a fresh thread with the given name; it is not pooled, tracked or
        // joined.
        Thread(runnable, name).start()
    }


    override fun newSingleThreadExecutor(priority: ThreadPriority?): ExecutorService {
        // Delegates to the fixed-size pool with one thread and the default factory, so tasks run
        // one at a time in submission order.
        return newThreadPool(1, priority)
    }

    override fun submitOneOff(
        tag: String?,
        name: String?,
        priority: ThreadPriority?,
        runnable: Runnable?
    ): Future<*> {
        // A FutureTask with a null result lets callers wait on get(), which returns null on
        // success and wraps a thrown exception in ExecutionException.
        val task = FutureTask<Any?>(runnable, null)
        Thread(task, name).start()
        return task
    }

    /**
     * Same cached pool as above, but threads come from the given factory.
     */
    override fun newThreadPool(factory: ThreadFactory?, priority: ThreadPriority?): ExecutorService {
        return Executors.unconfigurableExecutorService(
            Executors.newCachedThreadPool(factory)
        )
    }

    override fun newScheduledThreadPool(
        corePoolSize: Int,
        priority: ThreadPriority?
    ): ScheduledExecutorService {
        // The wrapper hides setters such as setCorePoolSize, so the core size stays as passed.
        return Executors.unconfigurableScheduledExecutorService(
            Executors.newScheduledThreadPool(corePoolSize)
        )
    }
    override fun newScheduledThreadPool(
        corePoolSize: Int,
        factory: ThreadFactory?,
        priority: ThreadPriority?
    ): ScheduledExecutorService {
        return Executors.unconfigurableScheduledExecutorService(
            Executors.newScheduledThreadPool(corePoolSize, factory)
        )

    }
    override fun newSingleThreadExecutor(
        factory: ThreadFactory?,
        priority: ThreadPriority?
    ): ExecutorService {
        return newThreadPool(1, factory, priority)
    }

    override fun newThreadPool(
        corePoolSize: Int,
        priority: ThreadPriority?
    ): ExecutorService {
        // Uses the JDK default thread factory when none is given.
        return newThreadPool(corePoolSize, Executors.defaultThreadFactory(), priority)
    }

    override fun newThreadPool(
        corePoolSize: Int,
        factory: ThreadFactory?,
        priority: ThreadPriority?
    ): ExecutorService {
        // Core and maximum size are equal and the queue is unbounded, so at most corePoolSize
        // threads run; with 4 threads busy, a fifth task waits in the queue rather than starting a
        // thread.
        val executor = ThreadPoolExecutor(
            corePoolSize,
            corePoolSize,
            60L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(),
            factory
        )
        // Lets core threads end too after 60 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true)
        return Executors.unconfigurableExecutorService(executor)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManger: PackageManager, packageName: String?): Array<Signature>? {
        // Throws NameNotFoundException for an unknown package; a null packageName fails first at
        // the non-null assertion.
        val pm = packageManger.getPackageInfo(
            packageName!!,
            PackageManager.GET_SIGNATURES
        )

        return pm.signatures
    }
    /**
     * Synchronized on this MediaHelper, so concurrent calls through one instance create at most
     * one AppWidgetCircle.
     */
    @Synchronized
    fun getCircleWidget(): AppWidgetCircle {
        if (AppWidgetCircle.instance == null) {
            AppWidgetCircle.instance = AppWidgetCircle()
        }
        return AppWidgetCircle.instance!!
    }
    /**
     * Same lazy, synchronized creation for AppWidgetMD3.
     */
    @Synchronized
    fun getMD3Widget(): AppWidgetMD3 {
        if (AppWidgetMD3.instance == null) {
            AppWidgetMD3.instance = AppWidgetMD3()
        }
        return AppWidgetMD3.instance!!
    }
    /**
     * Same lazy, synchronized creation for AppWidgetText.
     */
    @Synchronized
    fun getTextWidget(): AppWidgetText {
        if (AppWidgetText.instance == null) {
            AppWidgetText.instance = AppWidgetText()
        }
        return AppWidgetText.instance!!
    }
    /**
     * True only for EmojiSpannable instances; null and plain strings give false.
     */
    fun isEmojiText(text: CharSequence?): Boolean {
        return text is EmojiSpannable
    }

    fun logException(exception: Exception?) {
        ExceptionLogger.log(exception)
    }

    override fun onAdImpressed(view: TUNativeAdView?, adInfo: TUAdInfo?) {
    }

    override fun onAdClicked(view: TUNativeAdView?, adInfo: TUAdInfo?) {
    }

    override fun onAdVideoStart(view: TUNativeAdView?) {
    }

    override fun onAdVideoProgress(view: TUNativeAdView?, progress: Int) {
    }

    override fun onAdVideoEnd(view: TUNativeAdView?) {
    }
    private fun handleImpression(view: TUNativeAdView, adInfo: TUAdInfo) {
    }
    private fun handleLoaded(view: TUNativeAdView, adInfo: TUAdInfo) {
    }
    private fun handleError(view: TUNativeAdView, adInfo: TUAdInfo) {
    }

    private fun handleClick(view: TUNativeAdView, adInfo: TUAdInfo) {
    }
    private fun handleVideoStart(view: TUNativeAdView) {
    }

    private fun handleVideoProgress(view: TUNativeAdView, progress:Int) {
    }
    private fun handleVideoPlayed(view: TUNativeAdView, progress: Int) {
    }

    private fun handleVideoEnd(view: TUNativeAdView) {
    }

    private fun handleVideoPause(view: TUNativeAdView) {
    }
    private fun handleVideoResume(view: TUNativeAdView) {
    }

    private fun handleEvent(any: Any){
    }

    @Throws(IOException::class)
    override fun configureCodec(loader: b0_2): Loader {
        // Declared outside the try so the catch blocks can release a codec that was created but
        // failed to configure or start.
        var codec: MediaCodec? = null
        try {
            codec =
                createCodec(loader)
            Trace.beginSection("configureCodec")
            val surface = loader.e0 as Surface?
            val mime = (loader.Y as MediaFormat?)?.getString(MediaFormat.KEY_MIME)
            // Flag 8 is passed only with no output surface, on API 35 or later, and with a MIME
            // type whose capabilities report FEATURE_DetachedSurface; every other case passes 0.
            val createCodecFlags = if (surface == null && Build.VERSION.SDK_INT >= 35 && mime != null &&
                codec.codecInfo.getCapabilitiesForType(mime)
                    .isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_DetachedSurface))
                8
            else
                0
            codec.configure(loader.Y as MediaFormat?, surface, loader.f0 as MediaCrypto?, createCodecFlags)
            Trace.endSection()

            Trace.beginSection("startCodec")
            // A codec must be configured before start, so this order is required.
            codec.start()
            Trace.endSection()

            // Wraps the started codec together with g0 cast to TaggedHolder, and the session is
            // returned as the Loader.
            val session =
                MediaCodecSession(
                    codec,
                    loader.g0 as TaggedHolder?
                )
            return session
        } catch (e: IOException) {
            // Releasing before rethrowing frees the codec from a failed setup instead of leaving
            // it allocated.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

}
