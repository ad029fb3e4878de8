/*
 * Bundles many unrelated roles into one class that keeps three untyped slots, primary, secondary
 * and tertiary, whose meaning is fixed by the constructor used and recorded in kind. Each method
 * casts the slots to the types its role needs and does not check kind first, so calling a method
 * on a holder built for another role fails with a ClassCastException. The roles include an MPEG-TS
 * section reader, a pool wrapper, a Koin-style container, a DRM license callback, an emoji
 * matcher, an audio processor chain, a loudness codec tracker, a volume observer, playlist and
 * native-ad listeners and a drawable transcoder. Some roles need a fixed call order: init must run
 * before consume, and loadModules fills the indexes that createEagerInstances and createScope
 * read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.multi

import android.view.ViewGroup
import androidx.media3.common.MimeTypes
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import androidx.media3.exoplayer.drm.ExoMediaDrm
import app.albums.ui.AlbumDetailsCallback
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.util.LogPrinter
import android.view.KeyEvent
import android.view.View
import androidx.core.view.p0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.gridlayout.widget.GridLayout
import androidx.media3.common.Format
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import audioprocessor.SonicAudioProcessor
import bitmaps.BitmapTranscoder
import code.com.music.app.activities.base.AbsSlidingMusicPanelActivity
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.fragments.songs.SongsFragment
import code.com.music.app.model.Song
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.elnotor.v4appprofree.fragments.DownloadFragment
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableMap
import com.google.common.net.MediaType
import com.google.common.primitives.Bytes
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.d_2
import com.onesignal.OSLogger
import com.onesignal.OSSharedPreferences
import com.onesignal.OneSignalDb
import com.onesignal.influence.domain.OSInfluenceChannel
import com.onesignal.influence.domain.OSInfluenceType
import com.r0adkll.slidr.widget.SliderPanel
import com.thinkup.core.api.AdError
import com.thinkup.nativead.api.TUNative
import com.thinkup.nativead.api.TUNativeNetworkListener
import compat.PaintCompat
import compat.SdkInfo
import content.ContextCompat
import datasource.DataSpec
import app.ui.dialogs.PlaylistEditSheet
import emoji.DefaultGlyphChecker
import emoji.EmojiNode
import emoji.EmojiRasterizer
import emoji.EmojiSpan
import emoji.ExclusionCallback
import emoji.GlyphChecker
import emoji.ProcessCallback
import emoji.TaggedCallback
import emojidata.MetadataRepo
import emojistate.ProcessorStateMachine
import engine.LoadRequest
import engine.Resource
import extractor.ExtractorOutput
import extractor.TrackOutput
import factory.InstanceFactory
import handles.SourceHandle
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import kotlin.jvm.internal.Ref
import listeners.PlaylistPickListener
import logging.KoinLogger
import loudness.LoudnessCallback
import loudness.LoudnessUpdater
import media.DrmUuids
import media.ErrorReporter
import media.FormatBuilder
import module.Modules
import network.DrmPostHelper
import com.bumptech.glide.load.Options
import org.json.JSONArray
import org.json.JSONException
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.error.ScopeAlreadyCreatedException
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import outcomes.CachedUniqueOutcome
import outcomes.OutcomeSourceBody
import pairs.TaggedPair
import player.DeviceIdChangeListener
import player.EntryRegistry
import player.PlayerImpl
import player.RefCountedEntry
import pool.Pool
import pool.SimplePool
import poolable.Factory
import poolable.Poolable
import regex.MatchGroups
import registry.ScopeRegistry
import resources.BitmapResource
import sources.SourceCaller
import transcode.GifTranscoder
import transcode.ResourceTranscoder
import ts.SectionPayloadReader
import ts.TrackIdGenerator
import util.MediaUtil
import util.ParsableByteArray
import util.TimestampAdjuster
import volume.VolumeListener
import volume.VolumeObserver

/**
 * kind tags which slot layout a holder uses; the z argument is accepted by the primary constructor
 * but not stored.
 */
class TaggedHolder(@JvmField val kind: Int, z: Boolean) : SectionPayloadReader, TUNativeNetworkListener,
    PlaylistPickListener, ResourceTranscoder, Pool {

    /**
     * First slot; for example the Format for kind 1, the ScopeRegistry for the container, the
     * tracked codec set for kind 15, or the Factory for kind 16.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; for example the TimestampAdjuster after init, the instance registry for the
     * container, the MetadataRepo for emoji, or the resetter for the pool.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot; for example the TrackOutput after init, the KoinLogger for the container, the
     * SimplePool for kind 16, or the current LoudnessCodecController for kind 15.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * General constructor for roles without their own signature. The casts elsewhere expect, for
     * example, a BitmapPool, BitmapTranscoder and GifTranscoder for transcode, or an activity,
     * ObjectRef and ViewGroup for onNativeAdLoaded.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, false) {
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    /**
     * Kind 20 keeps the panel, the view and a new Rect.
     */
    constructor(sliderPanel: SliderPanel, view: View) : this(20, false) {
        this.primary = sliderPanel
        this.secondary = view
        this.tertiary = Rect()
    }

    /**
     * Kind 13 keeps the logger, database helper and preferences together.
     */
    constructor(logger: OSLogger, dbHelper: OneSignalDb, preferences: OSSharedPreferences) : this(13, false) {
        this.primary = logger
        this.secondary = dbHelper
        this.tertiary = preferences
    }

    /**
     * Kind 3 needs the AudioManager service; the !! throws if the activity cannot supply it.
     * tertiary stays null until registerVolumeObserver sets it.
     */
    constructor(activity: FragmentActivity) : this(3, false) {
        this.primary = activity
        val audioManager = ContextCompat.getSystemService(activity, AudioManager::class.java)
        this.secondary = audioManager!! as AudioManager
    }

    // Resolution context: logger, scope and optional parameters
    constructor(logger: KoinLogger, scope: Scope, parameters: ParametersHolder?) : this(17, false) {
        this.primary = logger
        this.secondary = scope
        this.tertiary = parameters
    }

    // Instance registry owned by the given Koin holder
    constructor(koin: TaggedHolder) : this(25, false) {
        this.primary = koin
        // Definition index keyed by mapping key; loadModules writes it and checks it for
        // duplicates.
        this.secondary = ConcurrentHashMap<Any, Any>()
        // Eager singleton factories keyed by their bean definition's hashCode;
        // createEagerInstances drains it.
        this.tertiary = HashMap<Any, Any>()
    }

    /**
     * Kind 15 starts an empty codec set with LoudnessUpdater.DEFAULT. Any other kind builds a
     * container: a ScopeRegistry bound to this holder, a kind 25 instance registry that points
     * back to it, and a logger at Level.NONE.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            15 -> {
                this.primary = HashSet<Any>()
                this.secondary = LoudnessUpdater.DEFAULT
            }
            else -> {
                this.primary = ScopeRegistry(this)
                this.secondary = TaggedHolder(this)
                ConcurrentHashMap<Any, Any>()
                HashMap<Any, Any>()
                // Level.NONE keeps the debug calls in loadModules, createScope and
                // createEagerInstances quiet unless the logger's level is raised later.
                val level = Level.NONE
                val logger = KoinLogger()
                logger.level = level
                this.tertiary = logger
            }
        }
    }

    /**
     * Kind 1 sets up the TS section reader's Format, with container type video/mp2t and the given
     * sample type both normalized. init later sends it to the track.
     */
    constructor(mimeType: String) : this(1, false) {
        val builder = FormatBuilder()
        builder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t")
        builder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType)
        this.primary = Format.Builder().setContainerMimeType(builder.containerMimeType).setSampleMimeType(builder.sampleMimeType).build()
    }

    /**
     * Kind 9 keeps the intent's data, action and type for toString.
     */
    constructor(intent: Intent) : this(9, false) {
        val data = intent.data
        val action = intent.action
        val type = intent.type
        this.primary = data
        this.secondary = action
        this.tertiary = type
    }

    /**
     * Kind 12 is a DRM HTTP callback. It keeps the data source factory, the fallback license URL
     * and a header map that executeKeyRequest reads under a lock.
     */
    constructor(defaultLicenseUrl: String, dataSourceFactory: DataSource.Factory) : this(12, false) {
        Preconditions.checkArgument(true)
        this.primary = dataSourceFactory
        this.secondary = defaultLicenseUrl
        this.tertiary = HashMap<String, String>()
    }

    constructor(
        metadataRepo: MetadataRepo,
        spanFactory: TaggedCallback,
        glyphChecker: DefaultGlyphChecker,
        exclusions: Set<IntArray>
    ) : this(11, false) {
        // secondary must hold the MetadataRepo before the exclusion loop below, because process
        // reads its root node.
        this.primary = spanFactory
        this.secondary = metadataRepo
        this.tertiary = glyphChecker
        // Each exclusion code-point sequence runs through process with a limit of one emoji and
        // replaceAll true, so ExclusionCallback sees it whatever the font can draw.
        if (!exclusions.isEmpty()) {
            for (codePoints in exclusions) {
                val s = String(codePoints, 0, codePoints.size)
                val callback = ExclusionCallback(s, 0)
                process(s, 0, s.length, 1, true, callback)
            }
        }
    }

    /**
     * Kind 16 wraps a SimplePool: the factory fills misses in acquire, and the resetter's kind
     * decides in release whether lists are cleared.
     */
    constructor(pool: SimplePool, factory: Factory, resetter: TaggedCallback) : this(16, false) {
        this.tertiary = pool
        this.primary = factory
        this.secondary = resetter
    }

    /**
     * Kind 10 appends silence skipping and then Sonic after the caller's processors. With two
     * processors, for example, the array has four slots, with silence skipping at index 2 and
     * Sonic at 3.
     */
    constructor(audioProcessors: Array<AudioProcessor>) : this(10, false) {
        val silenceSkipping = SilenceSkippingAudioProcessor()
        val sonic = SonicAudioProcessor()
        // Sonic starts at unit speed and pitch with every format NOT_SET and empty buffers, so it
        // passes audio unchanged until it is reconfigured.
        sonic.speed = 1.0f
        sonic.pitch = 1.0f
        val notSet = AudioFormat.NOT_SET
        sonic.pendingInputAudioFormat = notSet
        sonic.pendingOutputAudioFormat = notSet
        sonic.inputAudioFormat = notSet
        sonic.outputAudioFormat = notSet
        sonic.buffer = AudioProcessor.EMPTY_BUFFER
        sonic.outputBuffer = sonic.buffer
        sonic.pendingOutputSampleRate = -1
        val processors = arrayOfNulls<AudioProcessor>(audioProcessors.size + 2)
        this.primary = processors
        System.arraycopy(audioProcessors, 0, processors, 0, audioProcessors.size)
        this.secondary = silenceSkipping
        this.tertiary = sonic
        processors[audioProcessors.size] = silenceSkipping
        processors[audioProcessors.size + 1] = sonic
    }

    /**
     * Kind 4 keeps the matcher and a MatchGroups built over this holder.
     */
    constructor(matcher: Matcher, input: CharSequence) : this(4, false) {
        this.primary = matcher
        this.secondary = MatchGroups(this)
    }

    /**
     * Kind 23 keeps the load request, the request options and the third argument in primary,
     * secondary and tertiary.
     */
    constructor(
        cacheDecoder: com.bumptech.glide.load.engine.c_2,
        requestOptions: com.bumptech.glide.request.BaseRequestOptions<*>,
        request: LoadRequest
    ) : this(23, false) {
        this.tertiary = cacheDecoder
        this.secondary = requestOptions
        this.primary = request
    }

    /**
     * Kind 7 maps each caller to its SourceHandle; releaseSource removes entries and uses the
     * registry to find ref counts.
     */
    constructor(registry: EntryRegistry, handle: SourceHandle) : this(7, false) {
        this.tertiary = registry
        this.primary = HashMap<Any?, Any?>()
        this.secondary = handle
    }

    /**
     * Kind 18 gives each distinct key a dense index in first-seen order. For keys [a, b, a],
     * encodedKeys is [0, 1, 0] and keyMap ends with two entries.
     */
    constructor(keys: Array<Any?>, values: Array<Any?>) : this(18, false) {
        val numKeys = keys.size
        val encodedKeys = IntArray(numKeys)
        val keyMap = HashMap<Any?, Int>()
        for (i in 0 until numKeys) {
            val key = keys[i]
            var keyIndex = keyMap[key]
            if (keyIndex == null) {
                keyIndex = keyMap.size
                keyMap[key] = keyIndex
            }
            encodedKeys[i] = keyIndex
        }
        this.primary = encodedKeys
        // reorder puts one key per distinct index. For values [x, y, z] the result is [z, y],
        // because a later value for a repeated key overwrites an earlier one.
        this.secondary = reorder(keys, encodedKeys)
        this.tertiary = reorder(values, encodedKeys)
    }

    /**
     * Kind 8 holds the context only weakly, so this holder does not keep the context alive. The
     * listener is registered with a value built from a handler on the player's application looper.
     */
    constructor(player: PlayerImpl, context: Context) : this(8, false) {
        this.tertiary = player
        this.primary = WeakReference(context)
        val listener = DeviceIdChangeListener(this)
        this.secondary = listener
        val handler = player.clock.createHandler(player.applicationLooper, null)
        context.registerDeviceIdChangeListener(d_2(handler, 2), listener)
    }

    /**
     * Needs init first, because secondary and tertiary are only set there. The timestamp is the
     * last unadjusted timestamp plus the offset when one exists, otherwise the first sample
     * timestamp. For example, last 1,000,000 and offset 500 give 1,000,500.
     */
    override fun consume(data: ParsableByteArray) {
        Preconditions.checkNotNull(this.secondary as TimestampAdjuster?)
        val deviceInfo = MediaUtil.DEVICE_INFO
        val adjuster = this.secondary as TimestampAdjuster
        val timestampUs: Long = synchronized(adjuster) {
            val last = adjuster.lastUnadjustedTimestampUs
            if (last != -9223372036854775807L) last + adjuster.timestampOffsetUs else adjuster.getFirstSampleTimestampUs()
        }
        val offsetAdjuster = this.secondary as TimestampAdjuster
        val offsetUs: Long = synchronized(offsetAdjuster) {
            offsetAdjuster.timestampOffsetUs
        }
        // -9223372036854775807 marks a missing value. Until both the timestamp and the offset are
        // known, the payload is dropped and nothing is written.
        if (timestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = this.primary as Format
            // When the adjuster's offset changes, a rebuilt format is sent before the sample, so
            // the track applies the new subsample offset to this sample's data.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.setSubsampleOffsetUs(offsetUs)
                val updated = builder.build()
                this.primary = updated
                (this.tertiary as TrackOutput).format(updated)
            }
            // The whole remaining payload becomes one sample that starts at offset 0 with the
            // computed timestamp.
            val size = data.bytesLeft()
            (this.tertiary as TrackOutput).sampleData(size, data)
            (this.tertiary as TrackOutput).sampleMetadata(timestampUs, 1, size, 0, null)
        }
    }

    /**
     * Must run before consume. It stores the adjuster, allocates a fresh track id, opens a track
     * of type 5 on the output and sends the format built by the constructor.
     */
    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        this.secondary = timestampAdjuster
        idGenerator.generateNewId()
        idGenerator.checkInitialized()
        val track = output.track(idGenerator.trackId, 5)
        this.tertiary = track
        track.format(this.primary as Format)
    }

    /**
     * Clears list instances before they go back to the pool unless the resetter's kind is 17. The
     * result is the pool's own answer, which is false when the pool refuses the instance.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.getVerifier().isReleased = true
        }
        when ((this.secondary as TaggedCallback).kind) {
            17 -> {
            }
            else -> (instance as MutableList<*>).clear()
        }
        return (this.tertiary as SimplePool).release(instance)
    }

    /**
     * An empty pool falls back to the factory, so acquire returns a usable instance even the first
     * time. Poolable instances are marked live again.
     */
    override fun acquire(): Any? {
        var instance: Any? = (this.tertiary as SimplePool).acquire()
        if (instance == null) {
            instance = (this.primary as Factory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                instance!!.javaClass.toString()
            }
        }
        if (instance is Poolable) {
            instance.getVerifier().isReleased = false
        }
        return instance
    }

    /**
     * Works on the container built by the one-argument constructor after loadModules has filled
     * the eager map.
     */
    fun createEagerInstances() {
        val logger = this.tertiary as KoinLogger
        logger.debug("Create eager instances ...")
        val startTimeNs = System.nanoTime()
        val instanceRegistry = this.secondary as TaggedHolder
        @Suppress("UNCHECKED_CAST")
        val eagerInstances = instanceRegistry.tertiary as HashMap<Int, SingleInstanceFactory<*>>
        var i = 0
        // The factories are copied and the map is cleared before anything is built, so a second
        // call does not rebuild the same singletons.
        val factories = eagerInstances.values.toTypedArray()
        val list = arrayListOf(*factories.copyOf())
        eagerInstances.clear()
        val koin = instanceRegistry.primary as TaggedHolder
        // Every eager factory resolves against the root scope with no parameters.
        val context = TaggedHolder(koin.tertiary as KoinLogger, (koin.primary as ScopeRegistry).rootScope, null)
        val size = list.size
        while (i < size) {
            val factory = list[i]
            i++
            factory.get(org.koin.core.instance.ResolutionContext(context.primary as KoinLogger, context.secondary as Scope, factory.beanDefinition.primaryType, null, null))
        }
        // Elapsed nanoseconds divided by 1E06 give milliseconds; for example, 2,500,000 ns is
        // logged as 2.5 ms.
        logger.debug("Created eager instances in " + (System.nanoTime() - startTimeNs) / 1E06 + " ms")
    }

    /**
     * An unknown qualifier is registered instead of rejected, while a scope id already in use
     * throws ScopeAlreadyCreatedException. The new scope needs a started global Koin context.
     */
    fun createScope(scopeId: String, qualifier: Qualifier, source: Any?): Scope {
        val registry = this.primary as ScopeRegistry
        val scopes = registry.scopes
        val koin = registry.koin
        val logger = koin.tertiary as KoinLogger
        logger.debug("| (+) Scope - id:'$scopeId' q:'$qualifier'")
        val definitions = registry.scopeDefinitions
        if (!definitions.contains(qualifier)) {
            logger.debug("| Scope '$qualifier' not defined. Creating it ...")
            definitions.add(qualifier)
        }
        if (scopes.containsKey(scopeId)) {
            throw ScopeAlreadyCreatedException("Scope with id '$scopeId' is already created")
        }
        val scope = Scope(qualifier, scopeId, false, org.koin.core.context.GlobalContext.get())
        if (source != null) {
            logger.debug("|- Scope source set id:'$scopeId' -> $source")
            scope.sourceValue = source
        }
        // Linking to the root scope lets lookups that miss in the new scope fall back to root
        // definitions.
        val linked = arrayOf(registry.rootScope)
        scope.linkTo(*linked)
        scopes.put(scopeId, scope)
        return scope
    }

    /**
     * Kind 5 opens the sheet for a SongsFragment; any other kind treats primary as a
     * DownloadFragment. The two differ only in the AlbumDetailsCallback kind, 11 or 17.
     */
    override fun onCreatePlaylist() {
        when (this.kind) {
            5 -> {
                val fragment: Fragment = this.primary as SongsFragment
                val context = fragment.requireContext()
                @Suppress("UNCHECKED_CAST")
                val playlists = this.secondary as List<PlaylistEntity>
                val song = this.tertiary as Song
                val action = AlbumDetailsCallback(11, fragment, song)
                PlaylistEditSheet(context, playlists, action).show()
            }
            else -> {
                val fragment: Fragment = this.primary as DownloadFragment
                val context = fragment.requireContext()
                @Suppress("UNCHECKED_CAST")
                val playlists = this.secondary as List<PlaylistEntity>
                val song = this.tertiary as Song
                val action = AlbumDetailsCallback(17, fragment, song)
                PlaylistEditSheet(context, playlists, action).show()
            }
        }
    }

    /**
     * Adds the held song, as a one-item list, to the chosen playlist through the fragment's
     * library view model. Kind picks the fragment type as in onCreatePlaylist.
     */
    override fun onPlaylistSelected(entity: PlaylistEntity) {
        when (this.kind) {
            5 -> {
                val fragment = this.primary as SongsFragment
                val viewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, entity.playlistId, arrayListOf(this.tertiary as Song))
            }
            else -> {
                val fragment = this.primary as DownloadFragment
                val viewModel = fragment.libraryViewModel()
                val context = fragment.requireContext()
                viewModel.addToPlaylist(context, entity.playlistId, arrayListOf(this.tertiary as Song))
            }
        }
    }

    /**
     * The request's own URL wins; the constructor's default is used only when the request has
     * none. If both are empty, the call throws before any network work, with an empty-Uri
     * DataSpec.
     */
    @Throws(MediaDrmCallbackException::class)
    fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        var serverUrl: String? = request.licenseServerUrl
        if (TextUtils.isEmpty(serverUrl)) {
            serverUrl = this.secondary as String?
        }
        if (TextUtils.isEmpty(serverUrl)) {
            val headers: Map<String, String> = Collections.emptyMap()
            val uri = Uri.EMPTY
            Preconditions.checkNotNull(uri, "The uri must be set.")
            throw MediaDrmCallbackException(
                DataSpec(uri, 1, null, headers, 0L, -1L, 0),
                uri,
                ImmutableMap.of(),
                0L,
                IllegalStateException("No license URL")
            )
        }
        val requestProperties = HashMap<String, String>()
        val playReady = DrmUuids.PLAYREADY_UUID
        // Content-Type follows the DRM scheme: XML for the PLAYREADY_UUID scheme, JSON for the
        // CLEARKEY_UUID scheme, and raw octets for any other.
        requestProperties["Content-Type"] = if (playReady == uuid) {
            "text/xml"
        } else if (DrmUuids.CLEARKEY_UUID == uuid) {
            "application/json"
        } else {
            "application/octet-stream"
        }
        if (playReady == uuid) {
            requestProperties["SOAPAction"] = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
        }
        @Suppress("UNCHECKED_CAST")
        val extraHeaders = this.tertiary as HashMap<String, String>
        // The shared header map is read under its own lock. Because it is copied in last, a header
        // set there, such as Content-Type, replaces the default chosen above.
        synchronized(extraHeaders) {
            requestProperties.putAll(extraHeaders)
        }
        return DrmPostHelper.executePost(
            (this.primary as DataSource.Factory).createDataSource(),
            serverUrl,
            request.data,
            requestProperties
        )
    }

    @Throws(MediaDrmCallbackException::class)
    fun executeProvisionRequest(request: ExoMediaDrm.ProvisionRequest): ByteArray {
        // Wraps the raw provisioning bytes in a JSON object. For 100 data bytes, the 18-byte
        // prefix and 2-byte suffix give a 120-byte body, and Content-Length is 120.
        val prefix = "{\"signedRequest\":\"".toByteArray(StandardCharsets.UTF_8)
        val suffix = "\"}".toByteArray(StandardCharsets.UTF_8)
        val jsonPayload = Bytes.concat(prefix, request.data, suffix)
        return DrmPostHelper.executePost(
            (this.primary as DataSource.Factory).createDataSource(),
            request.defaultUrl,
            jsonPayload,
            ImmutableMap.of(
                "Content-Type",
                MediaType.JSON_UTF_8.toString(),
                "Content-Length",
                jsonPayload.size.toString()
            )
        )
    }

    /**
     * BitmapDrawables have their bitmap wrapped in a pooled BitmapResource before the bitmap
     * transcoder runs. GifDrawables go to the GIF transcoder unchanged, and any other drawable
     * yields null.
     */
    override fun transcode(resource: Resource, options: Options): Resource? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (this.secondary as BitmapTranscoder).transcode(
                BitmapResource.obtain(drawable.bitmap, this.primary as BitmapPool),
                options
            )
        }
        if (drawable is GifDrawable) {
            return (this.tertiary as GifTranscoder).transcode(resource, options)
        }
        return null
    }

    override fun onNativeAdLoadFail(error: AdError) {
        error.toString()
    }

    override fun onNativeAdLoaded() {
        try {
            val activity = this.primary as AbsSlidingMusicPanelActivity
            // The ad is read from the ObjectRef when the load finishes, so it sees a value stored
            // after this listener was created.
            val ad = (this.secondary as Ref.ObjectRef<*>).element
            activity.showNativeAd(ad!! as TUNative, this.tertiary as ViewGroup)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Returns null when no scope was created under this id.
     */
    fun getScopeOrNull(scopeId: String): Scope? {
        val registry = this.primary as ScopeRegistry
        return registry.scopes[scopeId] as Scope?
    }

    // Caches in the rasterizer whether the paint can draw the text range as a single glyph
    fun hasGlyph(text: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean {
        var i = start
        // The low two bits of cacheFlags cache the answer: 0 means unchecked, 1 means the paint
        // cannot draw the text, and 2 means it can. The paint is asked only while those bits are
        // 0.
        if ((rasterizer.cacheFlags and 3) == 0) {
            val glyphChecker = this.tertiary as GlyphChecker
            val item: p0_2 = rasterizer.getMetadataItem()
            val offset = item.a(8)
            if (offset != 0) {
                (item.e0 as ByteBuffer).getShort(offset + item.X)
            }
            val checker = glyphChecker as DefaultGlyphChecker
            val cache = DefaultGlyphChecker.builderCache
            if (cache.get() == null) {
                cache.set(StringBuilder())
            }
            // The cached StringBuilder is reset and reused, so each check builds the text range
            // without a new allocation.
            val builder = cache.get() as StringBuilder
            builder.setLength(0)
            while (i < end) {
                builder.append(text[i])
                i++
            }
            val paint = checker.textPaint
            val s = builder.toString()
            val sdkVersion = SdkInfo.version
            val drawable = PaintCompat.hasGlyph(paint, s)
            val keptFlags = rasterizer.cacheFlags and 4
            // Bit 4 is kept and one answer bit is set. For example, flags 4 and a drawable glyph
            // give 6, so the method returns true on this call and on later calls without asking
            // the paint again.
            rasterizer.cacheFlags = if (drawable) keptFlags or 2 else keptFlags or 1
        }
        return (rasterizer.cacheFlags and 3) == 2
    }

    /**
     * Included modules are flattened into an ordered set first, so a module listed twice is
     * indexed once.
     */
    fun loadModules(modules: List<*>, allowOverride: Boolean) {
        val set = LinkedHashSet<Module>()
        Modules.flatten(modules, set)
        val instanceRegistry = this.secondary as TaggedHolder
        for (module in set) {
            for (entry in module.mappings.entries) {
                val key = entry.key as String
                val value = entry.value as InstanceFactory
                val logger = (instanceRegistry.primary as TaggedHolder).tertiary as KoinLogger
                val definition = value.beanDefinition
                @Suppress("UNCHECKED_CAST")
                val map = instanceRegistry.secondary as ConcurrentHashMap<String, Any>
                // A repeated key throws DefinitionOverrideException unless allowOverride is set.
                // With it set, a warning is logged and the later definition replaces the earlier
                // one.
                if (map.containsKey(key)) {
                    if (!allowOverride) {
                        throw DefinitionOverrideException("Already existing definition for $definition at $key")
                    }
                    logger.log(Level.WARNING, "(+) override index '$key' -> '$definition'")
                }
                logger.debug("(+) index '$key' -> '$definition'")
                map.put(key, value)
            }
            val iterator = module.eagerInstances.iterator()
            while (iterator.hasNext()) {
                val factory: InstanceFactory = iterator.next() as SingleInstanceFactory
                @Suppress("UNCHECKED_CAST")
                (instanceRegistry.tertiary as HashMap<Int, Any>).put(factory.beanDefinition.hashCode(), factory)
            }
        }
        val scopeRegistry = this.primary as ScopeRegistry
        // Scope qualifiers are added only after every module's definitions have been indexed.
        for (module in set) {
            scopeRegistry.scopeDefinitions.addAll(module.scopes)
        }
    }

    // Walks the emoji trie over the text and reports each match to the callback
    fun process(
        text: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        replaceAll: Boolean,
        callback: ProcessCallback
    ): Any? {
        val root = (this.secondary as MetadataRepo).rootNode as EmojiNode
        // state 1 means idle at the root; state 2 means a trie path is being followed and
        // currentDepth counts the code points matched so far.
        val sm = ProcessorStateMachine()
        sm.state = 1
        sm.rootNode = root
        sm.currentNode = root
        var i = start
        var codePoint = Character.codePointAt(text, i)
        var emojiCount = 0
        var keepGoing = true
        outer@ while (true) {
            val segmentStart = i
            while (i < end && emojiCount < maxEmojiCount && keepGoing) {
                val children = (sm.currentNode as EmojiNode).children
                val next: EmojiNode? = if (children == null) {
                    null
                } else {
                    children.get(codePoint) as EmojiNode?
                }
                val action: Int
                // Action 1 means no match, so scanning restarts after the segment's first code
                // point. Action 2 means consume this code point and continue. Action 3 means
                // flushNode ends an emoji at i.
                if (sm.state != 2) {
                    if (next == null) {
                        sm.reset()
                        action = 1
                    } else {
                        sm.state = 2
                        sm.currentNode = next
                        sm.currentDepth = 1
                        action = 2
                    }
                } else if (next != null) {
                    sm.currentNode = next
                    sm.currentDepth++
                    action = 2
                } else if (codePoint == 65038) {
                    sm.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = sm.currentNode as EmojiNode
                    if (current.rasterizer != null) {
                        // A one-code-point match counts only when the state machine prefers emoji
                        // style. Longer matches with a rasterizer always count.
                        if (sm.currentDepth == 1) {
                            if (!sm.prefersEmojiStyle()) {
                                sm.reset()
                                action = 1
                            } else {
                                sm.flushNode = sm.currentNode as EmojiNode
                                sm.reset()
                                action = 3
                            }
                        } else {
                            sm.flushNode = current
                            sm.reset()
                            action = 3
                        }
                    } else {
                        sm.reset()
                        action = 1
                    }
                } else {
                    action = 2
                }
                sm.lastCodepoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // Unless replaceAll is set, an emoji the font can already draw is left
                        // alone. Because i is not advanced, the code point that broke the match
                        // starts the next segment.
                        if (!replaceAll && hasGlyph(text, segmentStart, i, (sm.flushNode as EmojiNode).rasterizer)) {
                            continue@outer
                        }
                        // The callback can stop further matching by returning false, and each
                        // handled emoji counts toward maxEmojiCount.
                        keepGoing = callback.handleEmoji(text, segmentStart, i, (sm.flushNode as EmojiNode).rasterizer)
                        emojiCount++
                        continue@outer
                    }
                    i = Character.charCount(codePoint) + i
                    if (i < end) {
                        codePoint = Character.codePointAt(text, i)
                    }
                    continue
                }
                // After a failed match, scanning resumes one code point past the segment start,
                // not at i. A sequence that fails on its third code point is therefore retried
                // from its second.
                i = Character.charCount(Character.codePointAt(text, segmentStart)) + segmentStart
                if (i < end) {
                    codePoint = Character.codePointAt(text, i)
                }
                continue@outer
            }
            // Text that ends in the middle of a match is still reported if the node so far has a
            // rasterizer, passes the depth rule and stays within the limits.
            if (sm.state == 2 && (sm.currentNode as EmojiNode).rasterizer != null &&
                (sm.currentDepth > 1 || sm.prefersEmojiStyle()) && emojiCount < maxEmojiCount && keepGoing &&
                (replaceAll || !hasGlyph(text, segmentStart, i, (sm.currentNode as EmojiNode).rasterizer))
            ) {
                callback.handleEmoji(text, segmentStart, i, (sm.currentNode as EmojiNode).rasterizer)
            }
            return callback.getResult()
        }
    }

    override fun toString(): String {
        when (this.kind) {
            9 -> {
                val type = this.tertiary as String?
                val action = this.secondary as String?
                val sb = StringBuilder("NavDeepLinkRequest{")
                val uri = this.primary as Uri?
                if (uri != null) {
                    sb.append(" uri=")
                    sb.append(uri.toString())
                }
                if (action != null) {
                    sb.append(" action=")
                    sb.append(action)
                }
                if (type != null) {
                    sb.append(" mimetype=")
                    sb.append(type)
                }
                return sb.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Needs the kind 3 constructor. The observer runs on the main looper and is registered on
     * Settings.System with descendants included, so a change to any system setting reaches the
     * listener.
     */
    fun registerVolumeObserver(listener: VolumeListener) {
        val handler = Handler(Looper.getMainLooper())
        this.tertiary = VolumeObserver(handler, this.secondary as AudioManager, listener)
        val contentResolver = (this.primary as FragmentActivity).contentResolver
        val uri = Settings.System.CONTENT_URI
        val observer = this.tertiary as VolumeObserver
        contentResolver.registerContentObserver(uri, true, observer)
    }

    /**
     * checkNotNull throws if the caller was never registered or was already released. The ref
     * count drops under the entry's own lock, and nothing is freed here when it reaches zero.
     */
    fun releaseSource(caller: SourceCaller) {
        @Suppress("UNCHECKED_CAST")
        val handles = this.primary as HashMap<Any?, Any?>
        val handle = Preconditions.checkNotNull(handles.remove(caller) as SourceHandle?)
        val entry = (this.tertiary as EntryRegistry).sources.get(handle) as RefCountedEntry?
        if (entry != null) {
            synchronized(entry) {
                entry.refCount--
            }
        }
    }

    fun removeMediaCodec(codec: MediaCodec) {
        @Suppress("UNCHECKED_CAST")
        val codecs = this.primary as HashSet<MediaCodec>
        // Only a codec that this set was tracking is passed on to the current controller.
        if (codecs.remove(codec)) {
            val controller = this.tertiary as LoudnessCodecController?
            if (controller != null) {
                controller.removeMediaCodec(codec)
            }
        }
    }

    /**
     * The old controller is closed before the new one is made, so at most one is bound to a
     * session. The direct executor runs loudness callbacks on whichever thread delivers them.
     */
    fun setAudioSessionId(sessionId: Int) {
        val existing = this.tertiary as LoudnessCodecController?
        if (existing != null) {
            existing.close()
            this.tertiary = null
        }
        val codecController = LoudnessCodecController.create(
            sessionId,
            MoreExecutors.directExecutor(),
            LoudnessCallback(this)
        )
        this.tertiary = codecController
        // Codecs the new controller refuses are dropped from the set, so later removeMediaCodec
        // calls skip them.
        val iterator = (this.primary as HashSet<*>).iterator()
        while (iterator.hasNext()) {
            if (!codecController.addMediaCodec(iterator.next() as MediaCodec)) {
                iterator.remove()
            }
        }
    }

    companion object {

        @JvmStatic
        fun parseInfluenceIds(list: ArrayList<CachedUniqueOutcome>, array: JSONArray?, channel: OSInfluenceChannel) {
            if (array != null) {
                val length = array.length()
                if (length > 0) {
                    var i = 0
                    while (true) {
                        val next = i + 1
                        try {
                            val influenceId = array.getString(i)
                            list.add(CachedUniqueOutcome(influenceId, channel))
                        } catch (exception: JSONException) {
                            exception.printStackTrace()
                        }
                        if (next >= length) {
                            return
                        }
                        i = next
                    }
                }
            }
        }

        // Places each value at the slot given by its index in indices
        @JvmStatic
        fun reorder(values: Array<Any?>, indices: IntArray): Array<Any?> {
            // The output length is the largest index plus one, and the array keeps the input's
            // component type. Empty indices give a zero-length array; slots no index names stay
            // null.
            val size = values.size
            val componentType = values.javaClass.componentType
            val printer: LogPrinter = LogPrinter(Log.VERBOSE, "GridLayout")
            var maxIndex = -1
            for (index in indices) {
                maxIndex = Math.max(maxIndex, index)
            }
            maxIndex++
            @Suppress("UNCHECKED_CAST")
            val output = java.lang.reflect.Array.newInstance(componentType, maxIndex) as Array<Any?>
            for (i in 0 until size) {
                output[indices[i]] = values[i]
            }
            return output
        }

        // Deletes a whole emoji span when the cursor touches it
        @JvmStatic
        fun deleteEmojiSpan(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            // Only a plain key press on a collapsed cursor counts. With an emoji span over [3, 5),
            // backspace at 5, forward delete at 3, or the cursor at 4 removes all of [3, 5).
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            if (forwardDelete && spanStart == selectionStart ||
                                !forwardDelete && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                // Returning true tells the caller the key was handled, so the
                                // default one-character deletion does not also run.
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun setInAppMessageIds(
            type: OSInfluenceType,
            directBody: OutcomeSourceBody,
            indirectBody: OutcomeSourceBody,
            ids: String,
            source: TaggedPair?
        ) {
            // Sets the in-app message ids on the body that matches the influence type and stores
            // that body in the pair's matching side. Any other type changes nothing, and ids that
            // are not a JSON array throw JSONException.
            when (type) {
                OSInfluenceType.DIRECT -> {
                    directBody.inAppMessagesIds = JSONArray(ids)
                    if (source != null) {
                        source.first = directBody
                    }
                }
                OSInfluenceType.INDIRECT -> {
                    indirectBody.inAppMessagesIds = JSONArray(ids)
                    if (source != null) {
                        source.second = indirectBody
                    }
                }
                else -> {
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun createOutcomeSource(
            type: OSInfluenceType,
            directBody: OutcomeSourceBody,
            indirectBody: OutcomeSourceBody,
            ids: String
        ): TaggedPair? {
            // A direct influence gives a pair with only the first side set, and an indirect one
            // gives only the second side. Any other type returns null.
            return when (type) {
                OSInfluenceType.DIRECT -> {
                    directBody.notificationIds = JSONArray(ids)
                    TaggedPair(11, directBody, null)
                }
                OSInfluenceType.INDIRECT -> {
                    indirectBody.notificationIds = JSONArray(ids)
                    TaggedPair(11, null, indirectBody)
                }
                else -> null
            }
        }
    }
}
