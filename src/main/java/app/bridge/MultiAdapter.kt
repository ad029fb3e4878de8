/*
 * Gathers many unrelated callback interfaces into one object whose behaviour depends on which
 * constructor built it and what object sits in target. Nearly every override casts target to the
 * one type it needs and forwards to it, so a method called on an instance holding a different type
 * throws ClassCastException. The constructors fix kind once and choose the starting target: an
 * 8-byte buffer, a set, a counter, a map, a preferences store or an insets wrapper. Only perform
 * branches on kind at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.webkit.WebView
import androidx.appcompat.R
import androidx.appcompat.app.b_2
import androidx.appcompat.app.j0_2
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.q3_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.h0_2
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import code.com.music.app.activities.MainActivity
import code.com.music.app.activities.base.AbsSlidingMusicPanelActivity
import code.com.music.app.fragments.albums.AlbumDetailsFragment
import code.com.music.app.fragments.artists.AbsArtistDetailsFragment
import code.com.music.app.fragments.artists.BottomSheetActions
import code.com.music.app.fragments.home.HomeNavigation
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.common.util.concurrent.b1_2
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.onesignal.OSSharedPreferences
import com.thinkup.banner.api.TUBannerListener
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.interstitial.api.TUInterstitial
import com.thinkup.interstitial.api.TUInterstitialListener
import app.ui.dialogs.MediaInfoBottomSheet
import dispatch.Dispatcher
import drawables.LazyDrawableResource
import encoders.JsonObjectWriter
import flows.CollectableFlow
import flow.FlowCollector
import flows.LimitedFlow
import insets.LegacyInsetsController
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.InvocationHandler
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import keys.DigestUpdater
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException
import language.LanguageSource
import listeners.SongMenuListener
import media.AlbumGroup
import messaging.MessagePortAdapter
import navigation.NavigationCallback
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.luaj.vm2.LuaValue
import pager.PagerAccessibilityHelper
import app.misc.AppPreferences
import resource.Resource
import routes.RouteController
import routes.RouteInfo
import routes.RouteManager
import routes.RoutesListener
import support.LuaCombiner
import app.support.SqlChain
import support.SqlChains
import transcode.DrawableTranscoder
import com.bumptech.glide.load.Options
import app.util4.AppUtils
import webmessage.MessageListener
import webmessage.PostedMessage

/**
 * Shared implementation of many small callbacks; [kind] selects the behaviour
 * where one interface method serves several uses, and [target] holds the object
 * each callback works on.
 */
class MultiAdapter : WebMessageListenerBoundaryInterface, b_2, AccessibilityViewCommand, LuaCombiner,
    SongMenuListener, app.sort.SortListener, OnApplyWindowInsetsListener, SuccessContinuation<Any?, Void?>, DigestUpdater,
    TUInterstitialListener, DrawableTranscoder, NavigationCallback, TUBannerListener,
    Dispatcher, RoutesListener, LanguageSource, CollectableFlow, DataEncoder {

    /**
     * Set once by a constructor; perform treats 6 as the pager action and every other value as the
     * drawer action, and constructor(kind) reads 10, 16, 18, 20 and 24 to pick the starting
     * target.
     */
    @JvmField
    val kind: Int

    /**
     * May be null: kind 20 sets it to null and kind 24 leaves this initial null in place, so
     * methods that cast it need an object of their own type stored first.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores both values exactly as given, with no check that target suits the methods the caller
     * will use.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context) {
        kind = 15
        // Mode 0 is Context.MODE_PRIVATE; the opened "artist_signatures" store itself becomes
        // target.
        val sharedPreferences = context.getSharedPreferences("artist_signatures", 0)
        target = sharedPreferences
    }

    constructor(kind: Int) {
        this.kind = kind
        // Example: kind 16 gives the 8-byte buffer updateDigest needs, and kind 0 falls to the
        // else branch and gets the empty LinkedHashMap that cacheByAlbum expects.
        when (kind) {
            10 -> target = HashSet<Any?>()
            16 -> target = ByteBuffer.allocate(8)
            18 -> target = AtomicInteger(0)
            20 -> target = null
            24 -> {
            }
            else -> target = LinkedHashMap<Any?, Any?>()
        }
    }

    constructor(view: View) {
        kind = 4
        // API 30 is the first level where View exposes a WindowInsetsController; there the view
        // goes into the Z field of an h0_2, and older levels wrap it in LegacyInsetsController.
        if (Build.VERSION.SDK_INT >= 30) {
            val insetsController = h0_2(view, 4)
            insetsController.Z = view
            target = insetsController
        } else {
            target = LegacyInsetsController(view, 4)
        }
    }

    /**
     * Builds the same holder type without a view, with the given controller in its e0 field; kind
     * is 4 as in the View constructor.
     */
    constructor(windowInsetsController: WindowInsetsController) {
        kind = 4
        val insetsController = h0_2(null, 4)
        insetsController.e0 = windowInsetsController
        target = insetsController
    }

    /**
     * Feeds the key bytes and then the Long as 8 big-endian bytes, the ByteBuffer default order;
     * e.g. 1L adds 00 00 00 00 00 00 00 01. data must be a Long and target a ByteBuffer of at
     * least 8 bytes, as constructor(16) makes.
     */
    override fun updateDigest(keyBytes: ByteArray, data: Any?, messageDigest: MessageDigest) {
        val value = data as Long
        messageDigest.update(keyBytes)
        // The buffer is shared by every call on this instance, so rewinding and writing it happen
        // under one lock; otherwise two threads could interleave and hash each other's bytes.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putLong(value).array())
        }
    }

    override fun showSongDialog(song: Song) {
        val fragment: Fragment = target as AbsArtistDetailsFragment
        // A detached fragment has no context, and requireContext would throw, so nothing is shown.
        if (fragment.context == null) {
            return
        }
        val context = fragment.requireContext()
        val actions = BottomSheetActions(0, fragment, song)
        MediaInfoBottomSheet(context, song, actions, 20).show()
    }

    override fun merge(first: LuaValue, second: LuaValue): SqlChain {
        return SqlChains.combine(first, second)
    }

    override suspend fun collect(collector: FlowCollector) {
        // Marks the abort thrown by this collection, so that other aborts pass through
        val ownershipMarker = Any()
        // Starts at zero and is shared only with the wrapping collector; this method never reads
        // it.
        val consumed = Ref.IntRef()
        try {
            val limitedFlow = target as LimitedFlow
            val limitingCollector =
                kotlinx.coroutines.flow.e_2(consumed, collector, ownershipMarker, 1)
            // Runs the upstream with the wrapping collector, and this call suspends if the
            // upstream does.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                kotlinx.coroutines.flow.g_2.i(limitedFlow.upstream, limitingCollector, continuation)
            }
        } catch (e: AbortFlowException) {
            // Identity check against this call's own marker: its abort ends collection normally,
            // while an abort raised for an enclosing collection is rethrown so that collection
            // stops too.
            if (e.owner !== ownershipMarker) {
                throw e
            }
        }
    }

    override fun dispatch(controller: RouteController, route: RouteInfo, routes: Collection<*>) {
        (target as RouteManager).dispatch(controller, route, routes)
    }

    /**
     * Builds a fresh encoder configuration from the builder on every call, writes obj, closes the
     * object writer, then flushes its jsonWriter so the text has reached writer before the method
     * returns.
     */
    @Throws(IOException::class)
    override fun encode(obj: Any, writer: Writer) {
        val builder = target as JsonDataEncoderBuilder
        val objectWriter = JsonObjectWriter(
            writer,
            builder.build()
        )
        objectWriter.add(obj, false)
        objectWriter.close()
        objectWriter.jsonWriter.flush()
    }

    /**
     * Any IOException is dropped and whatever text was written before it is returned, which may be
     * empty.
     */
    override fun encode(obj: Any): String {
        val stringWriter = StringWriter()
        try {
            encode(obj, stringWriter)
        } catch (unused: IOException) {
        }
        return stringWriter.toString()
    }

    override fun g(): Context {
        return (target as j0_2).B()
    }

    override fun getLanguage(): String? {
        val sharedPrefs = target as OSSharedPreferences
        // Reads "PREFS_OS_LANGUAGE" from the store named by getPreferencesName, returning "en"
        // when no value is stored.
        return sharedPrefs.getString(sharedPrefs.getPreferencesName(), "PREFS_OS_LANGUAGE", "en")
    }

    /**
     * These two names are the features this listener reports; onPostMessage accordingly accepts
     * array-buffer payloads as well as strings.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun openSettings() {
        val activity: AbsSlidingMusicPanelActivity = target as MainActivity
        activity.getNavigator().navigate(HomeNavigation.SETTINGS)
    }

    /**
     * Always false, whatever kind or target holds.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * No bounds check: an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    override fun getItem(array: Array<LuaValue>, index: Int): LuaValue {
        return array[index]
    }

    override fun isSupported(): Boolean {
        return false
    }

    override fun identity(value: LuaValue): LuaValue {
        return value
    }

    /**
     * E() is called before p0 is read; a null p0 gives false, otherwise the mask 4 is tested on
     * d(), e.g. 6 gives true and 2 gives false.
     */
    override fun m(): Boolean {
        val appCompatDelegate = target as j0_2

        appCompatDelegate.E()

        val actionBar = appCompatDelegate.p0
        return actionBar != null && (actionBar.d() and 4) != 0
    }

    override fun collapsePanel() {
        val activity = target as MainActivity
        activity.updatePanelState(true)
    }

    /**
     * target is cast before the null check, so it must hold Resources even when resource is null;
     * a null resource gives null and options is not used.
     */
    override fun wrapResources(
        resource: Resource?,
        options: Options?
    ): Resource? {
        val resources = target as Resources
        if (resource == null) {
            return null
        }
        return LazyDrawableResource(resources, resource)
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Ignores v and dispatches the insets to the AppBarLayout in target, returning whatever it
        // returns.
        return androidx.core.view.ViewCompat.dispatchApplyWindowInsets(target as AppBarLayout, insets)
    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {
        // Called when the banner auto-refresh fails.
        Objects.toString(adError)
    }

    override fun onBannerAutoRefreshed(adInfo: TUAdInfo?) {
        // Called when the banner refresh is successful.
    }

    override fun onBannerClicked(adInfo: TUAdInfo?) {
        // Called when the banner is clicked.
    }

    override fun onBannerClose(adInfo: TUAdInfo?) {
        // Called when the banner is closed.
    }

    override fun onBannerFailed(adError: AdError?) {
        // Called when the banner fails to load.
        Objects.toString(adError)
    }

    override fun onBannerLoaded() {
        // Called when the banner is loaded.
        AbsSlidingMusicPanelActivity.onBannerReady(target as AbsSlidingMusicPanelActivity)
    }

    override fun onBannerShow(adInfo: TUAdInfo?) {
        // Called when the banner is displayed.
    }

    override fun onInterstitialAdClicked(adInfo: TUAdInfo?) {}

    override fun onInterstitialAdClose(adInfo: TUAdInfo?) {}

    override fun onInterstitialAdLoadFail(error: AdError?) {
        Objects.toString(error)
        // Clears the shared interstitial so that nothing from a failed load stays available to
        // show.
        InterstitialAdsUtils.topOnInterstitial = null
    }

    override fun onInterstitialAdLoaded() {
        // target must be the TUInterstitial itself; it becomes the shared instance that
        // InterstitialAdsUtils reads.
        InterstitialAdsUtils.topOnInterstitial = target as TUInterstitial
    }

    override fun onInterstitialAdShow(adInfo: TUAdInfo?) {}

    override fun onInterstitialAdVideoEnd(adInfo: TUAdInfo?) {}

    override fun onInterstitialAdVideoError(error: AdError?) {
        Objects.toString(error)
    }

    override fun onInterstitialAdVideoStart(adInfo: TUAdInfo?) {}

    /**
     * Wraps each raw handler in a typed boundary proxy, turns the message into a PostedMessage and
     * passes it with a reply proxy to the MessageListener in target.
     */
    @Throws(JSONException::class)
    override fun onPostMessage(
        webView: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val convertedMessage: PostedMessage?

        val messageBoundaryInterface = AppUtils.createProxy(
            WebMessageBoundaryInterface::class.java, message
        ) as WebMessageBoundaryInterface
        val portInvocationHandlers: Array<out InvocationHandler> = messageBoundaryInterface.ports!!
        val messagePorts = arrayOfNulls<MessagePortAdapter>(portInvocationHandlers.size)
        for (i in portInvocationHandlers.indices) {
            val portInvocationHandler = portInvocationHandlers[i]
            val messagePort = MessagePortAdapter()
            messagePort.boundaryInterface = AppUtils.createProxy(
                WebMessagePortBoundaryInterface::class.java,
                portInvocationHandler
            ) as WebMessagePortBoundaryInterface
            messagePorts[i] = messagePort
        }

        // With the payload feature, type 0 is read as a string, type 1 as an array buffer and any
        // other type gives null; without it the message's plain data is used.
        if (WebFeatures.messagePayload.isSupported()) {
            val messagePayloadBoundaryInterface = AppUtils.createProxy(
                WebMessagePayloadBoundaryInterface::class.java,
                messageBoundaryInterface.messagePayload
            ) as WebMessagePayloadBoundaryInterface

            val messagePayloadType = messagePayloadBoundaryInterface.type

            if (messagePayloadType == 0) {
                convertedMessage = PostedMessage(messagePayloadBoundaryInterface.asString)
            } else if (messagePayloadType == 1) {
                convertedMessage = PostedMessage(messagePayloadBoundaryInterface.asArrayBuffer)
            } else {
                convertedMessage = null
            }
        } else {
            convertedMessage = PostedMessage(messageBoundaryInterface.data)
        }

        // A payload of an unknown type is dropped here, and the listener is never called for it.
        if (convertedMessage != null) {
            val jsReplyProxyInterface: IsomorphicObjectBoundaryInterface =
                AppUtils.createProxy(
                    JsReplyProxyBoundaryInterface::class.java,
                    replyProxy
                ) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer returns the peer already bound to this boundary object or creates
            // one from the given factory, so the same reply proxy yields the same ReplyProxy.
            val jsReplyProxyAdapter = jsReplyProxyInterface.getOrCreatePeer(
                b1_2(jsReplyProxyInterface, 4)
            ) as ReplyProxy
            (target as MessageListener).onPostMessage(
                webView,
                convertedMessage,
                sourceOrigin,
                isMainFrame,
                jsReplyProxyAdapter
            )
        }
    }

    /**
     * E() runs before p0 is read; when p0 is null the drawable and i are dropped without any
     * error.
     */
    override fun p(drawable: DrawerArrowDrawable, i: Int) {
        val appCompatDelegate = target as j0_2

        appCompatDelegate.E()

        val actionBar = appCompatDelegate.p0
        if (actionBar != null) {
            actionBar.p(drawable)
            actionBar.n(i)
        }
    }

    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?
    ): Boolean {
        when (kind) {
            6 -> {
                val pager = view as ViewPager2
                val accessibilityHelper = target as PagerAccessibilityHelper
                // The next index comes from the view passed in, but the move is applied to the
                // helper's viewPager; e.g. currentItem 3 requests page 4.
                val nextItem = pager.currentItem + 1
                val viewPager = accessibilityHelper.viewPager as ViewPager2
                if (viewPager.isUserInputEnabled) {
                    viewPager.setCurrentItem(nextItem, true)
                }
                // Reports the action as handled even when user input is disabled and no page
                // change was made.
                return true
            }
            else -> {
                val drawerLayout = target as DrawerLayout
                val handled: Boolean
                // Lock mode 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN, so a drawer locked open stays
                // open and false is returned; a closed drawer also gives false.
                if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
                    handled = true
                    drawerLayout.closeDrawer(view, true)
                } else {
                    handled = false
                }
                return handled
            }
        }
    }

    override fun getWrapped(): LuaValue {
        return target as LuaValue
    }

    /**
     * Looks up R.attr.homeAsUpIndicator with the context from target's B(), takes the drawable at
     * index 0, which may be null, and calls g() on the array before returning.
     */
    override fun r(): Drawable? {
        val typedArray = q3_2.e(
            (target as j0_2).B(),
            null,
            intArrayOf(R.attr.homeAsUpIndicator)
        )
        val drawable = typedArray.b(0)
        typedArray.g()
        return drawable
    }

    /**
     * Same order as in p: E() first, then i goes to p0 only when p0 is not null.
     */
    override fun s(i: Int) {
        val appCompatDelegate = target as j0_2

        appCompatDelegate.E()

        val actionBar = appCompatDelegate.p0
        if (actionBar != null) {
            actionBar.n(i)
        }
    }

    override fun setSortOrder(sortOrder: Int) {
        val fragment = target as AlbumDetailsFragment
        var order = "title_key"
        // Values 1 to 3 choose a clause; 0 and any other value keep the default "title_key".
        when (sortOrder) {
            1 -> order = "title_key DESC"
            2 -> order = "track, title_key"
            3 -> order = "duration DESC"
        }

        // Only a change is applied; e.g. sortOrder 3 while the stored order is already "duration
        // DESC" does nothing.
        if (order != AppPreferences.albumSongSortOrder()) {
            fragment.applySortOrder(order)
        }
    }

    override fun then(then: Any?): Task<Void?> {
        val appSettingsData = then as Settings?
        val h = target as com.google.firebase.crashlytics.internal.common.h

        // With no settings, nothing is sent, and the returned task still completes with null.
        if (appSettingsData == null) {
            Logger.getLogger()
                .w("Received null app settings at app startup. Cannot send cached reports")
            return Tasks.forResult<Void?>(null)
        }
        // Both locals are the same object read from h.Z; a() is called on it before its cached
        // reports are sent.
        val crashlyticsController =
            h.Z as com.google.firebase.crashlytics.internal.common.j_2
        val reportingController =
            h.Z as com.google.firebase.crashlytics.internal.common.j_2
        com.google.firebase.crashlytics.internal.common.j_2.a(crashlyticsController)
        reportingController.m.sendReports(reportingController.e.common)
        reportingController.r.trySetResult(null)
        return Tasks.forResult<Void?>(null)
    }

    @Suppress("UNCHECKED_CAST")
    fun cacheByAlbum(album: AlbumGroup) {
        val byAlbum: MutableMap<Any?, Any?> = target as LinkedHashMap<Any?, Any?>
        val ids = album.ids

        // Keyed by the first id, so the first album seen for an id wins and later albums with that
        // id are ignored; an album with no ids is skipped.
        if (ids.size > 0 && !byAlbum.containsKey(ids[0])) {
            byAlbum[album.ids[0]] = album
        }
    }

    companion object {
        @JvmField
        var instance: MultiAdapter? = null
    }
}
