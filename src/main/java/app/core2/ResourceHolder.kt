/*
 * ResourceHolder is one class that plays several unrelated roles. The constructor used fills five
 * untyped slots (primary, secondary, tertiary, cached, extra) and records the role in kind. Each
 * method casts the slots to the types its role expects, so calling it on a holder of another role
 * throws ClassCastException. Some roles are shown here: a popup menu (kind 1), a Play app-update
 * provider chain (2), a persisted topic queue (3), a known-caller list built from XML signatures
 * (5), a font request (10) and a key-value store with flows (11). The cache-directory methods
 * build video folder paths from a base path in primary. trimOldFiles deletes old files in those
 * folders but keeps any file a live ad still references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core2

import adcache.CacheFiles
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.annotation.MenuRes
import androidx.appcompat.R
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.k2_2
import androidx.appcompat.widget.q_2
import androidx.constraintlayout.motion.widget.MotionLayout
import app.util.AppUtils
import banner.BannerAd
import banner.BannerAdCache
import cache.CacheFileGroup
import cache.CacheStore
import app.misc.CallerPatterns
import app.misc.KnownCallerInfo
import callers.KnownSignature
import code.com.music.app.service.MusicService
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.internal.zzad
import com.google.android.play.core.appupdate.internal.zzaf
import com.google.android.play.core.appupdate.zza
import com.google.android.play.core.appupdate.zzd
import com.google.android.play.core.appupdate.zzh
import com.google.android.play.core.appupdate.zzj
import com.google.android.play.core.appupdate.zzk
import com.google.android.play.core.appupdate.zzs
import com.google.android.play.core.appupdate.zzu
import diagnostics.Logger
import errors.ExceptionLogger
import extensions.ArrayUtils
import extensions.CollectionUtils
import formatters.ByteFormatter
import fullscreen.FullScreenVideoAd
import kotlin.reflect.KClass
import menus.CompatMenuInflater
import reporting.CrashReporter
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * The class implements CacheStore and zza. zza() expects extra to be a zzaf, which makes it usable
 * only on a holder whose extra was set up that way.
 */
@Suppress("UNCHECKED_CAST")
class ResourceHolder : CacheStore, zza {
    // Selects which of the roles below this instance plays.
    @JvmField
    val kind: Int

    /**
     * By role, primary holds: the Context (1), the preferences key (3), the platform signature
     * fingerprint (5), ".ttf" (6), the MotionLayout (8), the authority (10) and the state map
     * (11). The cache-directory methods read it as the base path string.
     */
    @JvmField
    var primary: Any? = null

    /**
     * By role, tertiary holds: the anchor view (1, required by showMenuPopup), the
     * SharedPreferences (3), the PackageManager (5), the query (10) and the per-key flow map (11).
     * The cache-directory role lazily stores the video_brand path here.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * By role, secondary holds: the MenuBuilder (1), the separator "," (3), the application
     * context (5), the provider package (10) and a map (11). getRewardFullDir lazily stores its
     * path here.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * By role, cached holds: the MenuPopupHelper (1), the queue deque, which is also the lock in
     * loadTopicQueue (3), the callers map (5), the "authority-package-query" string (10) and a
     * second flow map (11). getSplashDir stores its path here.
     */
    @JvmField
    var cached: Any? = null

    /**
     * By role, extra holds: the click listener (1), the executor (3), the AssetManager or null (6)
     * and the certificate lists (10). getDefaultDir stores its path here.
     */
    @JvmField
    var extra: Any? = null

    /** The popup's menu (kind 1). */
    val menu: android.view.Menu
        get() = secondary as MenuBuilder

    /** The popup's item-click listener (kind 1), kept in extra. */
    var onMenuItemClickListener: Any?
        get() = extra
        set(value) { extra = value }

    /**
     * This is a second accessor for the same extra slot as onMenuItemClickListener, so writing
     * either one replaces the value read by both.
     */
    var menuItemClickListener: Any?
        get() = extra
        set(value) { extra = value }

    /**
     * Sets kind 0 and leaves every slot null.
     */
    constructor() {
        kind = 0
    }

    companion object {
        /**
         * Builds a kind-3 holder and reloads the queue persisted under "topic_operation_queue".
         * The stored text is split on the "," separator and empty pieces are skipped, so "a,,b"
         * gives the deque [a, b].
         */
        @JvmStatic
        fun loadTopicQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): ResourceHolder {
            val queue = ResourceHolder(preferences, executor)
            // The deque itself is the lock, so code that synchronizes on the same deque never sees
            // it between the clear and the reload.
            synchronized(queue.cached as ArrayDeque<String>) {
                (queue.cached as ArrayDeque<String>).clear()
                // A missing key falls back to "", which takes the early return with an empty
                // queue.
                val stored = (queue.tertiary as SharedPreferences).getString(queue.primary as String, "")
                if (TextUtils.isEmpty(stored) || !stored!!.contains(queue.secondary as String)) {
                    return queue
                }
                val parts = stored!!.split(Regex(queue.secondary as String))
                for (part in parts) {
                    if (!TextUtils.isEmpty(part)) {
                        (queue.cached as ArrayDeque<String>).add(part)
                    }
                }
            }
            return queue
        }

        @JvmStatic
        fun putSerializerNoArgs(holder: ResourceHolder, kClass: KClass<*>) {
            holder.putSerializer(kClass, emptyList<Any?>())
        }

        @JvmStatic
        fun getSignatureDigest(packageInfo: PackageInfo): String? {
            val signatures = packageInfo.signatures
            if (signatures != null && signatures.size == 1) {
                val bytes = signatures[0].toByteArray()
                return getSha256Fingerprint(bytes)
            }
            return null
        }

        @JvmStatic
        fun getSha256Fingerprint(bytes: ByteArray): String {
            val messageDigest = try {
                MessageDigest.getInstance("SHA256")
            } catch (e: Exception) {
                CrashReporter.getInstance()
                CrashReporter.report(e)
                e.toString()
                throw RuntimeException("Could not find SHA256 hash algorithm", e)
            }
            messageDigest.update(bytes)
            val hash = messageDigest.digest()
            return ArrayUtils.joinToString(hash, ":", ByteFormatter(7), 30)
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseSigningCertificate(parser: XmlResourceParser): KnownCallerInfo {
            val name = parser.getAttributeValue(null, "name")
            val packageName = parser.getAttributeValue(null, "package")
            val isRelease = parser.getAttributeBooleanValue(null, "release", false)
            val certificate = parser.nextText()
            val bytes = Base64.decode(CallerPatterns.whitespace.replace(certificate, ""), 0)
            val signature = getSha256Fingerprint(bytes)
            val signatures = arrayOf(KnownSignature(signature, isRelease))
            // The set is sized for its one element.
            val set = LinkedHashSet<KnownSignature>(kotlin.collections.mapCapacity(1))
            set.add(signatures[0])
            return KnownCallerInfo(name!!, packageName!!, set)
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseSignatureTag(parser: XmlResourceParser): KnownCallerInfo {
            val name = parser.getAttributeValue(null, "name")
            val packageName = parser.getAttributeValue(null, "package")
            val set = LinkedHashSet<KnownSignature>()
            var next = parser.next()
            while (next != XmlPullParser.END_TAG) {
                val isRelease = parser.getAttributeBooleanValue(null, "release", false)
                val text = parser.nextText()
                val signature = CallerPatterns.whitespace.replace(text, "")
                val locale = Locale.getDefault()
                val lowerCased = signature.lowercase(locale)
                set.add(KnownSignature(lowerCased, isRelease))
                next = parser.next()
            }
            return KnownCallerInfo(name!!, packageName!!, set)
        }

        @JvmStatic
        fun collectCachedPaths(): HashSet<String> {
            val protectedSet = HashSet<String>()
            val fullAds = FullScreenVideoAd.instances
            for (entry in fullAds.values as Collection<FullScreenVideoAd?>) {
                if (entry != null) {
                    val fullAd = entry.adInfo
                    if (fullAd != null) {
                        protectedSet.add(CacheFiles.getCachedFile(fullAd.bme(), fullAd.po()).absolutePath)
                        protectedSet.add(CacheFiles.getPendingFile(fullAd.bme(), fullAd.po()).absolutePath)
                    }
                }
            }
            val bannerAds = BannerAdCache.ads
            for (entry in bannerAds.values as Collection<BannerAd?>) {
                if (entry != null) {
                    val bannerAd = entry.adInfo
                    if (bannerAd != null) {
                        protectedSet.add(CacheFiles.getCachedFile(bannerAd.bme(), bannerAd.po()).absolutePath)
                        protectedSet.add(CacheFiles.getPendingFile(bannerAd.bme(), bannerAd.po()).absolutePath)
                    }
                }
            }
            return protectedSet
        }
    }

    /**
     * Synchronized on this, so two trims never interleave. A group is skipped when listFiles
     * returned null or when it has fewer files than keep. Otherwise its files are sorted with
     * ItemComparator(0), the first keep-2 are kept and the rest are deleted unless protected.
     * Example: with keep 5 and 7 files, indices 3 to 6 (four files) are candidates. With keep 1,
     * the clamp makes every file a candidate.
     */
    @Synchronized
    fun trimOldFiles() {
        val groups = listCacheFiles()
        var protectedSet: HashSet<String>? = null
        for (group in groups) {
            val files = group.files
            if (files == null || files.size < group.keep) {
                continue
            }
            // The protected set is built at most once per trim, and only when some group actually
            // needs trimming.
            if (protectedSet == null) {
                protectedSet = collectCachedPaths()
            }
            val minKeep = group.keep - 2
            val safeMinKeep = if (minKeep < 0) 0 else minKeep
            try {
                if (files.size > safeMinKeep) {
                    val list = java.util.Arrays.asList(*files)
                    java.util.Collections.sort(list, ItemComparator(0))
                    for (i in safeMinKeep until list.size) {
                        val file = list[i]
                        if (!protectedSet.contains(file.absolutePath)) {
                            file.delete()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Cleanup failures are ignored.
            }
        }
    }

    /**
     * Builds primary + "/video_splash" on the first call and creates the folder. A non-null cached
     * is returned as the path with no existence check, so the slot must be null or already hold
     * this path. If mkdirs fails, listFiles later returns null and trimOldFiles skips the group.
     */
    fun getSplashDir(): String {
        if (cached == null) {
            cached = (primary as String?) + File.separator + "video_splash"
            val dir = File(cached as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return cached as String
    }

    /**
     * Throws ClassCastException when primary, read as a map, already has an entry keyed by kClass.
     * typeArgumentsSerializers is not read.
     */
    fun putSerializer(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
        if ((primary as Map<Any?, Any?>)[kClass] != null) {
            throw ClassCastException()
        }
    }

    /**
     * Works like getSplashDir, but stores the "video_default" path in extra.
     */
    fun getDefaultDir(): String {
        if (extra == null) {
            extra = (primary as String?) + File.separator + "video_default"
            val dir = File(extra as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return extra as String
    }

    /**
     * Inflates the menu resource into the kind-1 MenuBuilder using the stored Context, appending
     * to any items it already holds.
     */
    fun inflateMenu(@MenuRes resId: Int) {
        CompatMenuInflater(primary as Context).inflate(resId, secondary as MenuBuilder)
    }

    /**
     * Works like getSplashDir, but stores the "video_reward_full" path in secondary.
     */
    fun getRewardFullDir(): String {
        if (secondary == null) {
            secondary = (primary as String?) + File.separator + "video_reward_full"
            val dir = File(secondary as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return secondary as String
    }

    /**
     * Returns four groups in a fixed order (reward-full, splash, brand, default), each paired with
     * its AppUtils limit as keep. Calling it creates any of the four folders that are missing, and
     * the brand path is built inline into tertiary.
     */
    fun listCacheFiles(): ArrayList<CacheFileGroup> {
        val groups = ArrayList<CacheFileGroup>()
        groups.add(CacheFileGroup(File(getRewardFullDir()).listFiles(), AppUtils.rewardFullCacheLimit))
        groups.add(CacheFileGroup(File(getSplashDir()).listFiles(), AppUtils.splashCacheLimit))
        if (tertiary == null) {
            tertiary = (primary as String?) + File.separator + "video_brand"
            val dir = File(tertiary as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        groups.add(CacheFileGroup(File(tertiary as String).listFiles(), AppUtils.brandCacheLimit))
        groups.add(CacheFileGroup(File(getDefaultDir()).listFiles(), AppUtils.defaultCacheLimit))
        return groups
    }

    /**
     * Kind-11 update. The value is written to the state map, then pushed to any MutableStateFlow
     * registered for the key in tertiary or cached, so collectors see it. A key with no flow only
     * updates the map. Setting a value equal to a StateFlow's current one does not re-emit.
     */
    fun putValue(value: Any?, key: String) {
        (primary as LinkedHashMap<Any?, Any?>)[key] = value
        val flow = (tertiary as LinkedHashMap<Any?, Any?>)[key]
        if (flow != null) {
            (flow as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = value
        }
        val cachedFlow = (cached as LinkedHashMap<Any?, Any?>)[key]
        if (cachedFlow != null) {
            (cachedFlow as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = value
        }
    }

    fun showMenuPopup(){
        val popupMenu = cached as MenuPopupHelper

        // Calling this while the popup is already open is a no-op rather than a second show.
        if (popupMenu.isShowing) {
            return
        }

        // The kind-1 constructor sets the anchor from a non-null View, so this throws only if
        // tertiary was cleared afterwards.
        if (tertiary == null) {
            throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
        }
        popupMenu.show()


    }

    /**
     * For kind 10, each certificate list becomes a bracketed group of quoted Base64 strings.
     * Base64.DEFAULT ends each one with a newline, which lands inside the quotes. Text is also
     * appended after the closing brace, giving for example "...mCertificates: [ \"...\n\"
     * ]}mCertificatesArray: 0". Every other kind uses Object.toString.
     */
    override fun toString(): String {
        when (kind) {
            10 -> {
                val certificates = extra as List<*>
                val sb = StringBuilder()
                sb.append("FontRequest {"
                        + "mProviderAuthority: " + (primary as String?)
                        + ", mProviderPackage: " + (secondary as String?)
                        + ", mQuery: " + (tertiary as String?)
                        + ", mCertificates:")
                for (i in certificates.indices) {
                    sb.append(" [")
                    val set = certificates[i] as List<*>
                    for (j in set.indices) {
                        sb.append(" \"")
                        val byteArray = set[j] as ByteArray

                        sb.append(Base64.encodeToString(byteArray, Base64.DEFAULT))
                        sb.append("\"")
                    }
                    sb.append(" ]")
                }
                sb.append("}")
                sb.append("mCertificatesArray: " + 0)
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    override fun zza(): AppUpdateManager {
        // This throws ClassCastException unless extra is a zzaf and its zza() returns an
        // AppUpdateManager.
        return (extra as zzaf).zza() as AppUpdateManager
    }

    /**
     * Stores every slot as given under the given kind. No role setup such as menu wiring or folder
     * creation is done.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, cached: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.cached = cached
        this.extra = extra
    }

    /**
     * Builds kind 2 as a chain of zzad.zzb-wrapped providers, where later ones are built from
     * earlier ones: primary from the context provider, secondary from the context and primary,
     * tertiary from the context, cached from secondary, tertiary and the context, and extra from
     * cached. The order of these steps matters.
     */
    constructor(module: com.google.android.play.core.appupdate.b_2) {
        kind = 2
        val contextProvider = module.a()
        val serviceProvider = zzad.zzb(zzu(contextProvider))
        primary = serviceProvider
        val controllerProvider = zzad.zzb(zzs(contextProvider, serviceProvider))
        secondary = controllerProvider
        val storageProvider = zzad.zzb(zzd(contextProvider))
        tertiary = storageProvider
        val managerProvider = zzad.zzb(zzh(controllerProvider, storageProvider, contextProvider))
        cached = managerProvider
        extra = zzad.zzb(zzj(managerProvider))
    }

    constructor(initialState: Map<String, Any?>) {
        kind = 11
        // The state map is copied, so putValue never changes the caller's map.
        primary = initialState.toMutableMap()
        secondary = LinkedHashMap<Any?, Any?>()
        tertiary = LinkedHashMap<Any?, Any?>()
        cached = LinkedHashMap<Any?, Any?>()
        extra = androidx.activity.d_2(this, 1)
    }

    /**
     * Kind 6. Images need the view's AssetManager, so when callback is not a View a warning is
     * logged and extra stays null.
     */
    constructor(callback: Drawable.Callback?) {
        kind = 6
        secondary = com.google.firebase.crashlytics.internal.common.h(7, false)
        tertiary = HashMap<Any?, Any?>()
        cached = HashMap<Any?, Any?>()
        primary = ".ttf"
        if (callback !is View) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.")
            extra = null
        } else {
            extra = callback.context.assets
        }
    }

    /**
     * Kind 8 stores the layout in primary and empty lists in secondary and extra.
     */
    constructor(motionLayout: MotionLayout) {
        kind = 8
        secondary = ArrayList<Any?>()
        extra = ArrayList<Any?>()
        primary = motionLayout
    }

    /**
     * Kind 5 reads the known-caller XML. Each signing_certificate or signature tag becomes a
     * KnownCallerInfo, and entries for the same package merge their signature sets. Any exception
     * is logged and stops the parse, but callers read so far are kept and the parser is closed. It
     * then requires the platform package "android" to have exactly one signature, and otherwise
     * throws IllegalStateException.
     */
    constructor(service: MusicService, xmlResId: Int) {
        kind = 5
        extra = LinkedHashMap<Any?, Any?>()
        val xml = service.resources.getXml(xmlResId)
        val applicationContext = service.applicationContext
        secondary = applicationContext
        val packageManager = applicationContext.packageManager
        tertiary = packageManager
        val callers = LinkedHashMap<String, KnownCallerInfo>()
        try {
            var next = xml.next()
            while (next != XmlPullParser.END_DOCUMENT) {
                if (next == XmlPullParser.START_TAG) {
                    val name = xml.name
                    val callerInfo = if (name == "signing_certificate") {
                        parseSigningCertificate(xml)
                    } else if (name == "signature") {
                        parseSignatureTag(xml)
                    } else {
                        null
                    }
                    if (callerInfo != null) {
                        val packageName = callerInfo.packageName
                        val existing = callers[packageName]
                        if (existing != null) {
                            CollectionUtils.addAll(existing.signatures, callerInfo.signatures)
                        } else {
                            callers[packageName] = callerInfo
                        }
                    }
                }
                next = xml.next()
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        } finally {
            xml.close()
        }
        cached = callers
        val packageInfo = (tertiary as PackageManager).getPackageInfo("android", 4160)
        val platformSignature = if (packageInfo != null) getSignatureDigest(packageInfo) else null
        primary = platformSignature ?: throw IllegalStateException("Platform signature not found")
    }

    /**
     * Kind 10. cached joins the three strings with "-", and a null query prints as "null", so
     * ("a", "p", null) gives "a-p-null".
     */
    constructor(authority: String, providerPackage: String, query: String?, certificates: List<List<ByteArray>>) {
        kind = 10
        primary = authority
        secondary = providerPackage
        tertiary = query
        extra = certificates
        cached = "$authority-$providerPackage-$query"
    }

    /**
     * Kind 3 fills these slots with the values loadTopicQueue reads.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 3
        cached = ArrayDeque<String>()
        tertiary = preferences
        primary = "topic_operation_queue"
        secondary = ","
        extra = executor
    }

    /**
     * Kind 1 wires a MenuBuilder to a MenuPopupHelper anchored at the view. The menu callback
     * (q_2) and the dismiss listener (k2_2) are both given this holder.
     */
    constructor(context: Context, anchor: View) {
        kind = 1
        val popupMenuStyle = R.attr.popupMenuStyle
        primary = context
        tertiary = anchor
        val menu = MenuBuilder(context)
        secondary = menu
        menu.setCallback(q_2(this, 2))
        val popupHelper = MenuPopupHelper(context, menu, anchor, false, popupMenuStyle, 0)
        cached = popupHelper
        popupHelper.setGravity(0)
        popupHelper.setOnDismissListener(k2_2(this))
    }
}
