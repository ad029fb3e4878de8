/*
 * Turns one class into many single-argument callbacks: each instance pairs a captured receiver
 * with an integer kind, and invoke switches on that kind to run one small action on the argument.
 * The actions fall into a few groups: refreshing list adapters on library screens, creating
 * playlists, building or describing serialization descriptors, writing JSON, starting the
 * dependency-injection container, and turning values into text. No state is shared between kinds;
 * each branch reads only captured, p1 and a few app-wide singletons such as the playback helper
 * and preferences. Branches that act only for their effect return Unit, and the others return the
 * built string or the callee's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.callbacks

import albums.AlbumAdapter as AlbumsAdapter
import albumitems.AlbumsHeaderItem
import android.view.View
import android.widget.ProgressBar
import androidx.datastore.core.CorruptionException
import adapters.ArtistAdapter as ArtistsAdapter
import artistitems.ArtistsHeaderItem
import app.backup.BackupAdapter
import code.com.music.app.App
import code.com.music.app.activities.base.AbsSlidingMusicPanelActivity
import code.com.music.app.adapter.song.BaseSongAdapter
import code.com.music.app.db.SongEntity
import code.com.music.app.fragments.albums.AlbumDetailsFragment
import code.com.music.app.fragments.albums.AlbumsFragment
import code.com.music.app.fragments.artists.ArtistsFragment
import code.com.music.app.fragments.backup.BackupFragment
import code.com.music.app.fragments.base.AbsPlayerFragment
import code.com.music.app.fragments.genres.GenreDetailsFragment
import code.com.music.app.fragments.genres.GenresFragment
import code.com.music.app.fragments.home.HomeFragment
import code.com.music.app.fragments.library.LibraryFragment
import code.com.music.app.fragments.player.normal.PlayerPlaybackControlsFragment
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment
import code.com.music.app.fragments.search.SearchFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import com.google.android.material.textfield.TextInputEditText
import com.ironsource.C8
import com.ironsource.sdk.controller.v_2
import app.ads2.AppModules
import filesystem.PathResult
import filesystem.PathResultListener
import formatting.TimeFormatter
import helpers.ToastHelper
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import jsonencoder.JsonNodeWriter
import json.serial.JsonElement
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import org.koin.android.ext.koin.androidContext
import kotlin.reflect.KVariance
import listadapters.GenresAdapter
import folders.PlaylistChooserAdapter
import mapping.DurationUtils
import navigation.NavigationExtensions
import network.EmptyResult
import app.network.ErrorResult
import network.LoadingResult
import network.NetworkResult
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import app.misc.AppPreferences
import org.koin.core.logger.Logger
import org.koin.core.registry.InstanceRegistry
import serializers.AnnotatedDescriptor
import serializers.SerialDescriptorInfo
import serializers.TripleSerializer

/**
 * Runs one of several small callbacks, chosen by [kind], against the object held in [captured].
 */
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher(
    val captured: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Each kind casts captured and p1 to fixed types, so pairing a kind with the wrong objects
     * throws ClassCastException. Any kind above 28 falls to the else branch, which expects a
     * AbstractCollection.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // p1 is the name typed for a new playlist, and the playlist starts with exactly one song:
        // the one playing now.
        0 -> {
            (captured as PlayerPlaybackControlsFragment).libraryViewModel().createPlaylist(
                captured.requireContext(),
                p1 as String,
                arrayListOf(PlaybackHelper.currentSong)
            )
            Unit
        }
        // Copies the captured descriptor's annotations onto the builder, so the built descriptor
        // carries the same annotation list.
        1 -> {
            (p1 as ClassSerialDescriptorBuilder).annotations =
                (captured as AnnotatedDescriptor).annotations as List<Annotation>
            Unit
        }
        // Describes one element as "name: serialName". For example, index 0 with element name "id"
        // and an element serial name of "kotlin.Int" gives "id: kotlin.Int". An index outside the
        // element range throws.
        2 -> {
            val descriptor = captured as SerialDescriptorInfo
            val index = p1 as Int
            descriptor.elementNames[index] + ": " + descriptor.elementDescriptor(index).serialName
        }
        // Registers the three element descriptors in a fixed order, so "first", "second" and
        // "third" get element indices 0, 1 and 2.
        3 -> {
            val serializer = captured as TripleSerializer<*, *, *>
            val builder = p1 as ClassSerialDescriptorBuilder
            builder.element("first", (serializer as TripleSerializer<Any?, Any?, Any?>).first.descriptor)
            builder.element("second", (serializer as TripleSerializer<Any?, Any?, Any?>).second.descriptor)
            builder.element("third", (serializer as TripleSerializer<Any?, Any?, Any?>).third.descriptor)
            Unit
        }
        // Only a loading result shows a message. Error and empty results are silently ignored, and
        // any other NetworkResult subtype throws.
        4 -> {
            val fragment = captured as AlbumDetailsFragment
            val result = p1 as NetworkResult<*>
            if (result is LoadingResult) {
                ToastHelper.showMessage(fragment, "Loading")
            } else if (result !is ErrorResult && result !is EmptyResult) {
                throw NoWhenBranchMatchedException()
            }
            Unit
        }
        // The header item is added only when there is at least one album, so 3 albums give 4 items
        // and an empty list gives 0 items, with no lone header. A null adapter means the list view
        // does not exist yet, and the update is skipped.
        5 -> {
            val fragment = captured as AlbumsFragment
            val albums = p1 as List<*>
            val items = ArrayList<Any?>()
            if (albums.isNotEmpty()) {
                items.add(AlbumsHeaderItem())
            }
            items.addAll(albums)
            val adapter = fragment.adapter as AlbumsAdapter?
            if (adapter != null) {
                adapter.dataSet = items
                adapter.notifyDataSetChanged()
            }
            Unit
        }
        // Firebase Sessions' corruption handler is not in the library version used: left out.
        6 -> {
            p1 as CorruptionException
            null
        }
        // Passes both objects to the static call and returns whatever it returns.
        7 -> {
            v_2.c(captured as v_2, p1 as C8)
        }
        // Same pattern as the album list: there is a header only when the list is non-empty. After
        // the refresh, the adapter's album-artists flag is read again from preferences, with false
        // as the default when the key is absent.
        8 -> {
            val fragment = captured as ArtistsFragment
            val artists = p1 as List<*>
            val items = ArrayList<Any?>()
            if (artists.isNotEmpty()) {
                items.add(ArtistsHeaderItem())
            }
            items.addAll(artists)
            val adapter = fragment.adapter as ArtistsAdapter?
            if (adapter != null) {
                adapter.dataSet = items
                adapter.notifyDataSetChanged()
                adapter.albumArtistsOnly =
                    AppPreferences.preferences.getBoolean("album_artists_only", false)
            }
            Unit
        }
        // The node is written under the last entry of the writer's names, so names must not be
        // empty when this runs.
        9 -> {
            val writer = captured as JsonNodeWriter
            val element = p1 as JsonElement
            val names = writer.names
            writer.writeNode(element, names.last() as String)
            Unit
        }
        // Stores the element in the shared reference, so the code that created the reference can
        // read it after the callback returns.
        10 -> {
            (captured as Ref.ObjectRef<JsonElement>).element = p1 as JsonElement
            Unit
        }
        11 -> {
            // Both branches give the adapter a fresh ArrayList and redraw it. An empty result
            // therefore clears any backups shown before.
            val fragment = captured as BackupFragment
            val backups = p1 as List<Nothing>
            if (backups.isNotEmpty()) {
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.dataSet = ArrayList(backups)
                    adapter.notifyDataSetChanged()
                }
            } else {
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.dataSet = ArrayList(emptyList())
                    adapter.notifyDataSetChanged()
                }
            }
            Unit
        }
        // Unlike kind 0, the new playlist holds a copy of the whole playing queue. Later changes
        // to the queue do not alter the list passed here.
        12 -> {
            (captured as AbsPlayerFragment).libraryViewModel().createPlaylist(
                captured.requireContext(),
                p1 as String,
                ArrayList(PlaybackHelper.playingQueue)
            )
            Unit
        }
        13 -> {
            val fragment = captured as PlaylistDetailsFragment
            // False means the playlist is gone, and the screen pops itself off the navigation
            // stack. True leaves the screen as it is.
            val exists = p1 as Boolean
            if (!exists) {
                NavigationExtensions.findNavController(fragment).navigateUp()
            }
            Unit
        }
        14 -> {
            val app = captured as App
            val koinApplication = p1 as KoinApplication
            App.instance
            // The Android context must be bound before the modules load, so definitions that need
            // a context can resolve it.
            koinApplication.androidContext(app)
            val modules = AppModules.modules
            val allowOverride = true
            val koin = koinApplication.koin
            val level = Level.INFO
            if ((koin.logger as Logger).isAt(level)) {
                // Loads the modules and logs how many definitions took how long
                val start = System.nanoTime()
                // With override allowed, a later definition with the same key replaces an earlier
                // one instead of failing.
                koin.loadModules(modules, allowOverride)
                // Nanoseconds are turned into milliseconds as a Double; 2,500,000 ns gives 2.5 ms.
                // The count is the registry size after loading.
                val duration = (System.nanoTime() - start) / 1E06
                val count = ((koin.instanceRegistry as InstanceRegistry).instances as Map<*, *>).size
                koin.logger.display(level, "Started $count definitions in $duration ms")
            } else {
                koin.loadModules(modules, allowOverride)
            }
            Unit
        }
        15 -> {
            val fragment = captured as GenreDetailsFragment
            val songs = p1 as List<Song>
            // The binding must be non-null here, which means the fragment's view must exist.
            // Otherwise the double-bang throws before the progress bar is hidden.
            val binding = fragment.binding!!
            (binding.progress as ProgressBar).visibility = View.GONE
            if (songs.isNotEmpty()) {
                fragment.songAdapter.swapDataSet(songs)
                Unit
            } else {
                fragment.songAdapter.swapDataSet(emptyList())
                Unit
            }
        }
        16 -> {
            val fragment = captured as GenresFragment
            val genres = p1 as List<Nothing>
            // A non-empty list replaces the adapter data; an empty one clears it, so old genres
            // never stay on screen.
            if (genres.isNotEmpty()) {
                val adapter = fragment.adapter as GenresAdapter?
                if (adapter != null) {
                    adapter.dataSet = genres
                    adapter.notifyDataSetChanged()
                }
            } else {
                val adapter = fragment.adapter as GenresAdapter?
                if (adapter != null) {
                    adapter.dataSet = emptyList()
                    adapter.notifyDataSetChanged()
                }
            }
            Unit
        }
        // Replaces the adapter's playlists with p1 and redraws the whole list.
        17 -> {
            val adapter = captured as PlaylistChooserAdapter
            adapter.playlists = p1 as List<Nothing>
            adapter.notifyDataSetChanged()
            Unit
        }
        18 -> {
            val fragment = captured as HomeFragment
            val name = p1 as String
            // Unlike kinds 0 and 12, this playlist is created empty.
            fragment.libraryViewModel().createPlaylist(
                captured.requireContext(),
                name,
                emptyList()
            )
            Unit
        }
        19 -> {
            val fragment = captured as SearchFragment
            val dataSet = p1 as List<Song>
            // The adapter gets the current search text together with the results. The playing
            // highlight is refreshed only when the current song's id is not -1.
            if (dataSet.isNotEmpty()) {
                val adapter = fragment.adapter
                if (adapter != null) {
                    val searchView = fragment.binding!!.contentFrame as TextInputEditText
                    adapter.updateDataSet(searchView.text.toString(), dataSet)
                }
                val currentSong = PlaybackHelper.currentSong
                if (currentSong.id != -1L) {
                    val adapter = fragment.adapter
                    adapter?.updateCurrentPlaying(currentSong.id, PlaybackHelper.isPlaying)
                    Unit
                } else {
                    Unit
                }
            } else {
                // No results: the list is cleared with an empty query string.
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.updateDataSet("", ArrayList())
                }
                Unit
            }
        }
        // Runs the captured function and ignores p1.
        20 -> {
            (captured as () -> Any?)()
        }
        // Hands the path result on with a fixed operation label.
        21 -> {
            (captured as PathResultListener).onPathResult(p1 as PathResult, "listRecursively")
        }
        22 -> {
            val activity = captured as AbsSlidingMusicPanelActivity
            val color = p1 as Int
            // The color must be stored before the change hook runs, so the hook can read the new
            // value.
            activity.paletteColor = color
            activity.onPaletteColorChanged()
            Unit
        }
        23 -> {
            val fragment = captured as LibraryFragment
            val name = p1 as String
            // The playlist is created empty, the same as kind 18.
            fragment.libraryViewModel().createPlaylist(
                captured.requireContext(),
                name,
                emptyList()
            )
            Unit
        }
        24 -> {
            (captured as TimeFormatter).format(p1 as Int)
        }
        25 -> {
            val reference = captured as TypeReference
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance marks a star projection. Otherwise the type's text gets an "in " or
            // "out " prefix, or none when the variance is invariant; an IN projection of a type
            // printing as "kotlin.String" gives "in kotlin.String".
            if (variance == null) {
                "*"
            } else {
                val asString = type.toString()
                when (variance) {
                    KVariance.INVARIANT -> asString
                    KVariance.IN -> "in $asString"
                    KVariance.OUT -> "out $asString"
                }
            }
        }
        26 -> {
            val adapter = captured as BaseSongAdapter
            val dataSet = p1 as List<SongEntity>
            // Each stored entity is converted to a Song before the swap, keeping the list order.
            val mappedSongs = dataSet.map { songEntity ->
                DurationUtils.toSong(songEntity)
            }
            adapter.swapDataSet(mappedSongs)
            Unit
        }
        27 -> {
            // The list is assigned as given, without a header, then the whole adapter is redrawn.
            val adapter = captured as AlbumsAdapter
            val dataSet = p1 as List<Any?>
            adapter.dataSet = dataSet
            adapter.notifyDataSetChanged()
            Unit
        }
        28 -> {
            // The same as kind 27 for artists, plus a fresh read of the album-artists preference
            // after the redraw.
            val adapter = captured as ArtistsAdapter
            val dataSet = p1 as List<Any?>
            adapter.dataSet = dataSet
            adapter.notifyDataSetChanged()
            adapter.albumArtistsOnly =
                AppPreferences.preferences.getBoolean("album_artists_only", false)
            Unit
        }
        else -> {
            // When an element is the collection itself, it prints as "(this Collection)" instead
            // of calling its own toString, which would recurse without end.
            if (p1 === (captured as AbstractCollection<*>)) {
                "(this Collection)"
            } else {
                p1.toString()
            }
        }
    }
}
