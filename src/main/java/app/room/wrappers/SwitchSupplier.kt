/*
 * Packs many unrelated deferred computations into one Function0. The constructor fixes a target
 * object and a kind number; each invoke casts the target to the type that kind expects and
 * computes a result from it afresh. Nothing is cached, so every call repeats its work and its side
 * effects. A target of the wrong type for its kind only fails with a ClassCastException when
 * invoked, not at construction. Kinds range from sort-label lists and dependency parameters to
 * opening databases and indexing class path roots as file systems; any kind not listed returns
 * null.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.room.wrappers

import app.playback.b0_2
import android.database.sqlite.SQLiteOpenHelper
import androidx.activity.ComponentActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.y_2
import bj.a0_2
import code.com.music.app.App
import code.com.music.app.activities.MainActivity
import code.com.music.app.activities.base.AbsBaseActivity
import code.com.music.app.fragments.albums.AlbumsFragment
import code.com.music.app.fragments.artists.AbsArtistDetailsFragment
import code.com.music.app.fragments.artists.AlbumArtistDetailsFragment
import code.com.music.app.fragments.artists.ArtistDetailsFragment
import code.com.music.app.fragments.artists.ArtistsFragment
import code.com.music.app.fragments.genres.GenreDetailsFragment
import code.com.music.app.fragments.player.normal.PlayerFragment
import code.com.music.app.fragments.player.normal.PlayerPlaybackControlsFragment
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment
import code.com.music.app.fragments.playlists.PlaylistsFragment
import code.com.music.app.fragments.songs.SongsFragment
import com.elnotor.v4appprofree.R
import ij.r_2
import ij.t0_2
import okhttp3.Handshake
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import okio.Path

// Each kind selects one deferred value computed from target.
internal class SwitchSupplier(private val target: Any, private val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Opens a fresh in-memory SQLite database on each call, so nothing persists between the
        // connections it returns.
        0 -> (target as androidx.sqlite.SQLiteDriver).open(":memory:")
        1 -> (target as androidx.room.coroutines.c_2).let { delegate -> delegate.X.open(delegate.Y) }
        // Reporting is only a side effect; this kind always yields null.
        2 -> (target as ComponentActivity).let { activity ->
            activity.reportFullyDrawn()
            null
        }
        // Clears the holder's field as a side effect and yields Unit rather than null.
        3 -> (target as androidx.lifecycle.e_2).let { holder ->
            holder.m = null
            Unit
        }
        4 -> y_2.f(target as ViewModelStoreOwner)
        5 -> fd.b_2.a((target as PlayerFragment).context)
        // The !! throws a NullPointerException if _binding is null when this runs.
        6 -> (target as PlayerPlaybackControlsFragment)._binding!!.imageDownload
        // Builds a descriptor named "kotlin.Unit" of object kind with no element descriptors; its
        // builder is a b8.c_2 made from the cast target and the argument 1.
        7 -> kotlinx.serialization.descriptors.buildSerialDescriptor("kotlin.Unit", kotlinx.serialization.descriptors.StructureKind.OBJECT, *emptyArray<kotlinx.serialization.descriptors.SerialDescriptor>(), builder = b8.c_2(target as a0_2, 1))
        // Five sort labels are read from the fragment's resources on every call, so they follow
        // the current configuration; this code fixes the list order.
        8 -> (target as AlbumsFragment).let { fragment ->
            listOf(
                fragment.getString(R.string.sort_order_a_z),
                fragment.getString(R.string.sort_order_z_a),
                fragment.getString(R.string.sort_order_album_artist),
                fragment.getString(R.string.sort_order_year),
                fragment.getString(R.string.sort_order_num_songs)
            )
        }
        // Firebase Sessions' uuid lambda is not in the library version used: left out.
        9 -> null
        // Same shape as kind 8, but the last three labels are album, year and song duration.
        10 -> (target as AbsArtistDetailsFragment).let { fragment ->
            listOf(
                fragment.getString(R.string.sort_order_a_z),
                fragment.getString(R.string.sort_order_z_a),
                fragment.getString(R.string.sort_order_album),
                fragment.getString(R.string.sort_order_year),
                fragment.getString(R.string.song_duration)
            )
        }
        // Parameters are positional. The album-artist fragment fills the second slot and leaves
        // the first null, the mirror image of kind 12.
        11 -> (target as AlbumArtistDetailsFragment).let { fragment ->
            org.koin.core.parameter.ParametersHolder(arrayListOf<Any?>(null, fragment.lazyArgs.value.albumArtist))
        }
        // Artist goes in the first slot and the second slot stays null.
        12 -> (target as ArtistDetailsFragment).let { fragment ->
            org.koin.core.parameter.ParametersHolder(arrayListOf<Any?>(fragment.lazyArgs.value.artist, null))
        }
        13 -> (target as ArtistsFragment).let { fragment ->
            listOf(
                fragment.getString(R.string.sort_order_a_z),
                fragment.getString(R.string.sort_order_z_a)
            )
        }
        // Each run registers a new observer instance, so invoking this kind twice on one owner
        // adds two observers.
        14 -> (target as androidx.savedstate.SavedStateRegistryOwner).let { owner ->
            owner.lifecycle.addObserver(e5.a_2(owner, 0))
            Unit
        }
        15 -> (target as PlaylistDetailsFragment).let { fragment ->
            org.koin.core.parameter.ParametersHolder(arrayListOf<Any?>(fragment.lazyArgs.value.playlist))
        }
        // Four labels: the two alphabetical orders, then two song-count labels.
        16 -> (target as PlaylistsFragment).let { fragment ->
            listOf(
                fragment.getString(R.string.sort_order_a_z),
                fragment.getString(R.string.sort_order_z_a),
                fragment.getString(R.string.sort_order_num_songs),
                fragment.getString(R.string.sort_order_num_songs_desc)
            )
        }
        17 -> fd.b_2.a(target as App)
        18 -> (target as GenreDetailsFragment).let { fragment ->
            org.koin.core.parameter.ParametersHolder(arrayListOf<Any?>(fragment.lazyArgs.value.genre))
        }
        // Builds the SQLiteOpenHelper from the cast target's context, name and callback, then sets
        // write-ahead logging.
        19 -> (target as i5.f_2).let { frameworkHelper ->
            val callback = frameworkHelper.Z
            val context = frameworkHelper.X
            val name = frameworkHelper.Y
            val helper: SQLiteOpenHelper
            // Both conditions must hold to move the file. With a name and e0 set, the helper gets
            // that name's absolute path inside noBackupFilesDir; for example, "x.db" becomes
            // "<noBackupFilesDir>/x.db". Otherwise the name goes through unchanged, null included.
            if (name != null && frameworkHelper.e0) {
                val absolutePath = File(context.noBackupFilesDir, name).absolutePath
                // Both branches pass s5.j_2(20) and the same callback; only the name argument
                // differs.
                helper = androidx.sqlite.db.framework.a_2(context, absolutePath, s5.j_2(20), callback)
            } else {
                helper = androidx.sqlite.db.framework.a_2(context, name, s5.j_2(20), callback)
            }
            // The write-ahead logging flag comes from g0 and is set before the helper is returned.
            helper.setWriteAheadLoggingEnabled(frameworkHelper.g0)
            helper
        }
        // The as cast throws if the binding's drawerLayout is not a DrawerLayout. The two string
        // resources become the toggle's open and close accessibility descriptions.
        20 -> (target as MainActivity).let { activity ->
            val drawerLayout = activity.binding.drawerLayout as DrawerLayout
            androidx.appcompat.app.ActionBarDrawerToggle(activity, drawerLayout, R.string.open_navigation, R.string.close_navigation)
        }
        // Returns target itself, whatever its type.
        21 -> target
        22 -> fd.b_2.a(target as AbsBaseActivity)
        // Collects class path roots. Each plain directory is paired with the system file system,
        // and each jar is indexed into its own zip file system.
        23 -> {
            val resourceFileSystem = target as jj.g_2
            val classLoader = resourceFileSystem.X
            val systemFileSystem = resourceFileSystem.Y
            // Plain directories on the class path
            val directoryRoots = ArrayList<Pair<r_2, Path>>()
            // getResources("") lists class path locations; only URLs with the file protocol become
            // roots, and the rest are dropped.
            for (url in Collections.list(classLoader.getResources(""))) {
                val root = if (url.protocol != "file") {
                    null
                } else {
                    Pair(systemFileSystem, i2.j_2.r(File(url.toURI())))
                }
                if (root != null) {
                    directoryRoots.add(root)
                }
            }
            // Jar files on the class path, each opened as a zip file system
            val jarRoots = ArrayList<Pair<t0_2, Path>>()
            // Jars are found through their manifest resources. Only URLs that start with
            // "jar:file:" and contain "!" are opened; any other URL adds no root.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val location = url.toString()
                var root: Pair<t0_2, Path>? = null
                if (location.startsWith("jar:file:")) {
                    val separatorIndex = location.lastIndexOf("!")
                    if (separatorIndex != -1) {
                        // substring(4, separatorIndex) drops the "jar:" prefix and everything from
                        // the last "!". For example, "jar:file:/lib/a.jar!/META-INF/MANIFEST.MF"
                        // gives "file:/lib/a.jar", which URI.create and File turn into the jar's
                        // path.
                        val zipPath = i2.j_2.r(File(URI.create(location.substring(4, separatorIndex))))
                        val fileHandle = systemFileSystem.openReadOnly(zipPath)
                        val zipFileSystem = try {
                            // Scanning starts 22 bytes before the end and moves back one byte at a
                            // time, stopping 65536 bytes below that start or at offset 0. For a
                            // 1000-byte file it tries 978 down to 0; a file shorter than 22 bytes
                            // is rejected at once.
                            var scanOffset = fileHandle.size() - 22
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + fileHandle.size())
                            }
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            lateinit var record: b0_2
                            var commentByteCount = 0
                            // Scan backwards for the end of central directory record
                            while (true) {
                                // A fresh source is opened at each candidate offset and closed in
                                // finally, whether the signature matches or not.
                                val source = ij.b_2.c(fileHandle.n(scanOffset))
                                try {
                                    if (source.h() == 101010256) {
                                        // Each field is masked with 0xffff, which keeps every
                                        // value in 0..65535.
                                        val diskNumber = source.m().toInt() and 0xffff
                                        val centralDirectoryDisk = source.m().toInt() and 0xffff
                                        val entryCount = (source.m().toInt() and 0xffff).toLong()
                                        val totalEntryCount = (source.m().toInt() and 0xffff).toLong()
                                        // A mismatch between the two entry counts, or any disk
                                        // number other than 0, marks a multi-disk archive, which
                                        // is refused.
                                        if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        source.skip(4L)
                                        // Masking with 0xffffffffL keeps the offset non-negative;
                                        // a raw -1, for example, becomes 4294967295.
                                        val centralDirectoryOffset = source.h().toLong() and 0xffffffffL
                                        commentByteCount = source.m().toInt() and 0xffff
                                        // The comment length also stays in commentByteCount, so
                                        // the zip64 branch below can reuse it.
                                        record = b0_2(entryCount, centralDirectoryOffset, commentByteCount)
                                        source.n(commentByteCount.toLong())
                                        break
                                    }
                                } finally {
                                    source.close()
                                }
                                scanOffset--
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                            // A zip64 locator, if present, replaces the record read above
                            val zip64LocatorOffset = scanOffset - 20
                            // The locator is checked only when the record found sits more than 20
                            // bytes into the file, so the locator offset is positive.
                            if (zip64LocatorOffset > 0L) {
                                ij.b_2.c(fileHandle.n(zip64LocatorOffset)).use { locatorSource ->
                                    if (locatorSource.h() == 117853008) {
                                        val centralDirectoryDisk = locatorSource.h()
                                        val zip64RecordOffset = locatorSource.k()
                                        // After the locator signature and two reads, the next
                                        // value must be 1 and the disk value must be 0; anything
                                        // else is refused as spanned.
                                        if (locatorSource.h() != 1 || centralDirectoryDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        ij.b_2.c(fileHandle.n(zip64RecordOffset)).use { recordSource ->
                                            val signature = recordSource.h()
                                            // The record the locator points to must carry its own
                                            // signature; otherwise the exception shows the
                                            // expected and found values, both formatted by
                                            // jj.b_2.d.
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + jj.b_2.d(101075792) +
                                                        " but was " + jj.b_2.d(signature)
                                                )
                                            }
                                            recordSource.skip(12L)
                                            val diskNumber = recordSource.h()
                                            val centralDirectoryDiskNumber = recordSource.h()
                                            val entryCount = recordSource.k()
                                            if (entryCount != recordSource.k() || diskNumber != 0 || centralDirectoryDiskNumber != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            recordSource.skip(8L)
                                            val centralDirectoryOffset = recordSource.k()
                                            // Replaces the entry count and offset from the first
                                            // record but keeps its comment length, which is not
                                            // read here.
                                            record = b0_2(entryCount, centralDirectoryOffset, commentByteCount)
                                        }
                                    }
                                }
                            }
                            val entries = ArrayList<jj.i_2>()
                            // Reads exactly record.a entries starting at offset record.b; a count
                            // of 0 gives an empty index.
                            ij.b_2.c(fileHandle.n(record.b)).use { centralDirectory ->
                                for (index in 0L until record.a) {
                                    val entry = jj.b_2.e(centralDirectory)
                                    // An entry whose h value is at or past record.b fails the
                                    // whole jar.
                                    if (entry.h >= record.b) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Only entries for which i2.j_2.e(entry.a) is true go into the
                                    // index; the others are read and skipped.
                                    if (i2.j_2.e(entry.a)) {
                                        entries.add(entry)
                                    }
                                }
                            }
                            t0_2(zipPath, systemFileSystem, jj.b_2.b(entries))
                        } catch (e: Throwable) {
                            try {
                                fileHandle.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                            throw e
                        }
                        // After success the handle is also closed, and any close failure is
                        // swallowed, so the built file system is still the result.
                        try {
                            fileHandle.close()
                        } catch (ignored: Throwable) {
                        }
                        // Each jar root pairs its zip file system with the fixed path jj.g_2.e0.
                        root = Pair(zipFileSystem, jj.g_2.e0)
                    }
                }
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // Directory roots come before jar roots; with neither, the result is an empty list.
            directoryRoots + jarRoots
        }
        // Ten labels, starting with the default order; each call reads the strings again.
        24 -> (target as SongsFragment).let { fragment ->
            listOf(
                fragment.getString(R.string.sort_order_default),
                fragment.getString(R.string.sort_order_a_z),
                fragment.getString(R.string.sort_order_z_a),
                fragment.getString(R.string.sort_order_artist),
                fragment.getString(R.string.sort_order_album),
                fragment.getString(R.string.sort_order_year),
                fragment.getString(R.string.sort_order_date),
                fragment.getString(R.string.sort_order_date_modified),
                fragment.getString(R.string.sort_order_composer),
                fragment.getString(R.string.album_artist)
            )
        }
        // Returns a new iterator over the array; a target that is not an Array throws.
        25 -> (target as Array<*>).iterator()
        // OkHttp keeps these four lambdas private: left out.
        26 -> null
        27 -> null
        28 -> null
        else -> null
    }
}
