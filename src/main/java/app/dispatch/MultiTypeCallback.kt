/*
 * MultiTypeCallback implements many callback interfaces at once, and the kind value fixed at
 * construction selects which branch of each method runs and what type target is cast to. Every
 * branch casts target on use, so a kind paired with a target of another type throws
 * ClassCastException only when that callback fires. Several methods have no behaviour and return
 * null, false or nothing for every kind. The largest branch, apply with kind 6, posts a
 * gzip-compressed JSON body over HTTP and turns failures and status codes into a result object;
 * the default branch of then turns a Bundle into a token string or an IOException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.os.Bundle
import android.text.StaticLayout
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.PopupMenu

import androidx.core.view.accessibility.AccessibilityViewCommand
import app.config.VideoListCallback
import app.lambdas.ActionFunction
import app.lambdas.DispatchFunction
import code.com.music.app.fragments.albums.AlbumDetailsFragment

import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.l_2
import com.google.android.datatransport.runtime.scheduling.persistence.n_2
import com.google.android.datatransport.runtime.scheduling.persistence.p_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.internal.StaticLayoutBuilderConfigurer
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.TextInputLayout
import com.google.common.io.r0_2
import com.google.common.io.s0_2
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.d0_2
import com.google.firebase.messaging.f0_2
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.unity3d.ads.IUnityAdsTokenListener

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.file.attribute.FileAttribute
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import online.SongItem

// Routes each callback interface to the target object chosen by kind.
class MultiTypeCallback(val target: Any, val kind: Int) :
    VideoListCallback,
    PopupMenu.OnMenuItemClickListener,
    IUnityAdsTokenListener,
    Function<Any?, Any?, Throwable>,
    SynchronizationGuard.CriticalSection<Any?>,
    l_2<Any?, Any?>,
    n_2,
    AccessibilityViewCommand,
    // MaterialShapeDrawable.OnCornerSizeChangeListener is not in the Material version used.
    CanvasCompat.CanvasOperation,
    StaticLayoutBuilderConfigurer,
    s0_2,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    Transformer<Any?, Any?> {
    /**
     * Both branches forward only the SongItem elements, with res unchanged. For example, a list of
     * three items holding one SongItem forwards a one-element list. Kind 1 goes to an
     * ActionFunction target, and any other kind goes to a DispatchFunction target.
     */
    override fun onVideosLoaded(sideOrientation: ArrayList<*>, res: String?) {
        when (kind) {
            1 -> (target as ActionFunction).invoke(sideOrientation.filterIsInstance<SongItem>() as ArrayList<*>, res)
            else -> (target as DispatchFunction).invoke(sideOrientation.filterIsInstance<SongItem>() as ArrayList<*>, res)
        }
    }

    /**
     * Only kind 6 does any work here; every other kind returns null without reading input.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            6 -> run {
                val cctTransportBackend = target as com.google.android.datatransport.cct.c_2
                val request = input as com.google.android.datatransport.cct.a_2
                Logging.i("CctTransportBackend", "Making request to: %s", request.a)
                val urlConnection = request.a.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // target's g field.
                urlConnection.connectTimeout = 30000
                urlConnection.readTimeout = cctTransportBackend.g
                urlConnection.doOutput = true
                // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                // status check below and is returned with its Location rather than silently
                // re-posted.
                urlConnection.instanceFollowRedirects = false
                urlConnection.requestMethod = "POST"
                // These headers declare a gzip-compressed JSON body and accept a gzip reply. They
                // must match the GZIPOutputStream used for writing and the Content-Encoding check
                // used for reading.
                urlConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
                urlConnection.setRequestProperty("Content-Encoding", "gzip")
                urlConnection.setRequestProperty("Content-Type", "application/json")
                urlConnection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                // The key header is sent only when the request carries one; a null key sends no
                // header at all.
                if (apiKey != null) {
                    urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The target's encoder a writes request.b through the gzip stream. The use
                    // blocks close the gzip stream, which writes its trailer, before the status
                    // code is read below.
                    urlConnection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use(fun(it: GZIPOutputStream) {
                            cctTransportBackend.a.encode(request.b, BufferedWriter(OutputStreamWriter(it)))
                            return
                        })
                    }
                } catch (e: ConnectException) {
                    // A refused connection is reported as status 500 with no redirect URL and zero
                    // wait, instead of propagating the exception.
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return@run com.google.android.datatransport.cct.b_2(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return@run com.google.android.datatransport.cct.b_2(500, null, 0L)
                } catch (e: EncodingException) {
                    // A body that cannot be encoded is reported as 400.
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return@run com.google.android.datatransport.cct.b_2(400, null, 0L)
                } catch (e: IOException) {
                    // This catch must stay after the two connection catches, because
                    // ConnectException and UnknownHostException are IOException subclasses and
                    // would otherwise never reach their own 500 branch.
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return@run com.google.android.datatransport.cct.b_2(400, null, 0L)
                }
                // Reading responseCode completes the request and blocks until the status line
                // arrives. It can still throw IOException, which is not caught here.
                val responseCode = urlConnection.responseCode
                val responseCode2 = responseCode
                Logging.i("CctTransportBackend", "Status Code: %d", responseCode)
                Logging.d("CctTransportBackend", "Content-Type: %s", urlConnection.getHeaderField("Content-Type"))
                Logging.d("CctTransportBackend", "Content-Encoding: %s", urlConnection.getHeaderField("Content-Encoding"))
                // For example, a 307 with Location set to some URL yields a result of 307, that
                // URL and 0.
                if (responseCode2 == 302 || responseCode2 == 301 || responseCode2 == 307) {
                    return@run com.google.android.datatransport.cct.b_2(responseCode2, URL(urlConnection.getHeaderField("Location")), 0L)
                }
                // Any other non-200 code, such as 404 or 503, is returned with a null URL and zero
                // wait, and the body is never read.
                if (responseCode2 != 200) {
                    return@run com.google.android.datatransport.cct.b_2(responseCode2, null, 0L)
                }
                // On 200 the body is unzipped only when the response's Content-Encoding is exactly
                // "gzip". The nextRequestWaitMillis parsed from the JSON becomes the result's
                // third value, and both streams are closed by use.
                return@run urlConnection.inputStream.use {
                    (if ("gzip" == urlConnection.getHeaderField("Content-Encoding")) GZIPInputStream(it) else it).use {
                        val nextRequestWaitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                        return@use com.google.android.datatransport.cct.b_2(responseCode2, null, nextRequestWaitMillis)
                    }
                }
            }
            // SQLiteEventStore's and EventGDTLogger's lambdas are private to their libraries: left out.
            11 -> null
            else -> null
        }
    }

    /**
     * Kind 12 yields null; any other kind returns the target's writableDatabase.
     */
    override fun b(): Any? {
        return when (kind) {
            12 -> null
            else -> (target as p_2).writableDatabase
        }
    }

    /**
     * Leaves the builder unchanged for every kind.
     */
    override fun configure(builder: StaticLayout.Builder) {
        // TextInputLayout's layout configurer is private to Material: left out.
    }

    /**
     * The critical section's value is whatever the chosen store call returns. Kind 7 runs cleanUp,
     * kind 8 loads client metrics, and every other kind returns null.
     */
    override fun execute(): Any? {
        return when (kind) {
            7 -> (target as EventStore).cleanUp()
            8 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            // Uploader's and WorkInitializer's critical sections are private to transport-runtime: left out.
            9 -> null
            else -> null
        }
    }

    /**
     * Kind 19 hands back the target itself as the attribute. Any other kind always throws, with
     * target as the cause, so target must then be an IOException.
     */
    override fun get(): FileAttribute<*> {
        return when (kind) {
            19 -> target as r0_2
            else -> throw IOException("Could not find user", target as IOException)
        }
    }

    /**
     * The provider is ignored whatever the kind.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            // Crashlytics' deferred handlers are private to the library: left out.
            21 -> Unit
            else -> Unit
        }
    }

    /**
     * The task's outcome is never inspected; only the kind decides the action. By default the
     * scheduled future is cancelled with false, so a run already in progress is not interrupted.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            26 -> d0_2.a(target as Intent)
            // The target's b is completed with a null result.
            27 -> (target as f0_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * This is not an override and does nothing with the size.
     */
    fun onCornerSizeChange(cornerSize: Float) {
        // MaterialButton's corner listener is private to Material: left out.
    }

    /**
     * Always returns true, so the menu treats the click as handled whatever the fragment did with
     * it.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as AlbumDetailsFragment).onMenuItemSelected(item)
        return true
    }

    /**
     * The target is passed on as SignalCallbacks together with the token.
     */
    override fun onUnityAdsTokenReady(token: String) {
        UnityMediationAdapter.a(target as SignalCallbacks, token)
    }

    /**
     * Returns false, reporting the accessibility command as not performed.
     */
    override fun perform(view: View, event: AccessibilityViewCommand.CommandArguments?): Boolean {
        // BottomSheetDragHandleView's expand/collapse action is private to Material: left out.
        return false
    }

    /**
     * Draws nothing on the canvas for any kind.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            // MaskableFrameLayout's and NavigationView's clip operations are private to Material: left out.
            16 -> Unit
            else -> Unit
        }
    }

    /**
     * Kind 23 returns null and kind 24 counts the latch down and returns Unit. All other kinds
     * treat the task result as a Bundle-based token reply.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // SessionReportingCoordinator's report callback is private to Crashlytics: left out.
            23 -> null
            24 -> (target as CountDownLatch).countDown()
            else -> {
                // getResult with IOException::class.java rethrows an IOException failure of the
                // task directly rather than wrapping it. A null Bundle is reported as
                // SERVICE_NOT_AVAILABLE.
                val result = task.getResult(IOException::class.java) as Bundle?
                if (result == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // The lookup order is registration_id first, then unregistered, and the first
                // non-null value is returned. For example, a Bundle holding only unregistered="x"
                // returns "x".
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        // When neither key is present, error "RST" becomes INSTANCE_ID_RESET and
                        // any other non-null error becomes the message. With no error either, the
                        // result is SERVICE_NOT_AVAILABLE.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        // Neither a token nor an unregistration came back
                        result.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                string
            }
        }
    }
}
