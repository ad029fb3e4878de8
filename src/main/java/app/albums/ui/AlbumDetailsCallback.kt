/*
 * One function object stands in for many callbacks. The type code given at construction picks a
 * branch, arg1 and arg2 are the values captured when it was built, and p1 is the value passed on
 * each call. Each branch casts these to the classes it expects, so a type code paired with the
 * wrong objects fails with ClassCastException when called. Most branches add songs to a playlist
 * through a fragment's library view model. The rest finish a track load, find a file in a song
 * list, refresh an adapter, cancel a handler task, write a preference or insert a playlist row.
 * Branch 15 returns null, branch 16 returns the new row id, and the others return Unit.
 */
package app.albums.ui

import android.graphics.Color
import androidx.core.text.HtmlCompat
import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection
import app.adapter.queue.QuickActionsAdapter
import app.database.PlaylistDatabase
import app.handler.DelayedRunnableHolder
import app.receivers.TaskRunnable
import app.music.model.Album
import app.music.model.Artist
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.fragments.albums.AlbumDetailsFragment
import code.com.music.app.fragments.albums.AlbumsFragment
import code.com.music.app.fragments.artists.AbsArtistDetailsFragment
import code.com.music.app.fragments.artists.ArtistsFragment
import code.com.music.app.fragments.base.AbsPlayerFragment
import code.com.music.app.fragments.folder.FolderScanListener
import code.com.music.app.fragments.folder.FoldersFragment
import code.com.music.app.fragments.other.DetailListFragment
import code.com.music.app.fragments.playlists.PlaylistDetailsFragment
import code.com.music.app.fragments.search.SearchFragment
import code.com.music.app.fragments.songs.SongsFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.service.MusicService
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.fragments.DownloadFragment
import com.google.android.material.snackbar.Snackbar
import firebase.heartbeat.HeartBeatStorage
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.cache.DiskLruCache

class AlbumDetailsCallback(val type: Int, val arg1: Any?, val arg2: Any?) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                (arg1 as AlbumDetailsFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, arg2 as List<Song>)
                return Unit
            }
            1 -> {
                (arg1 as AlbumDetailsFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, mutableListOf(arg2 as Song))
                return Unit
            }
            2 -> {
                (arg1 as AlbumsFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, (arg2 as Album).songs)
                return Unit
            }
            3 -> {
                val arg = p1 as Boolean
                (arg1 as Function1<Boolean, Unit>).invoke(p1)
                if (arg) {
                    arg2 as MusicService
                    arg2.play()
                }
                arg2 as MusicService
                arg2.notifyChange("code.com.music.app.metachanged")
                arg2.isLoadingTrack = false
                return Unit
            }
            4 -> {
                (arg1 as AbsArtistDetailsFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, arg2 as ArrayList<Song>)
                return Unit
            }
            5 -> {
                (arg1 as AbsArtistDetailsFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, mutableListOf(arg2 as Song))
                return Unit
            }
            6 -> {
                (arg1 as ArtistsFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, (arg2 as Artist).allSongs)
                return Unit
            }
            7 -> {
                (arg1 as AbsPlayerFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, mutableListOf(arg2 as Song))
                return Unit
            }
            8 -> {
                arg1 as Ref.ObjectRef<File>
                arg2 as FoldersFragment
                (p1 as List<Song>).run {
                    var pos = -1
                    if (!isEmpty()) {
                        for (i in indices) {
                            if (arg1.element.path == get(i).data) {
                                pos = i
                                break
                            }
                        }
                        if (pos > -1) {
                            PlaybackHelper.openQueue(pos, this, true)
                        } else {
                            // With no match, a snackbar shows the not_listed_in_media_store text
                            // with the file name put in through String.format, parsed as HTML
                            // (flag 0 is legacy mode), for duration 0 (LENGTH_LONG), with a scan
                            // action built from the fragment and the file reference.
                            val snackbar = Snackbar.make((arg2).mainActivity().binding().contentFrame, HtmlCompat.
                            fromHtml(String.format(arg2.getString(R.string.not_listed_in_media_store), (arg1).element.name),
                                    0, null, null), 0)
                                    .setAction(R.string.action_scan, FolderScanListener(arg2, arg1))
                            arg2.requireActivity()
                            snackbar.setActionTextColor(Color.parseColor("#0887E7")).show()
                        }
                    }
                }
                return Unit
            }
            9 -> {
                (arg1 as PlaylistDetailsFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, mutableListOf(arg2 as Song))
                return Unit
            }
            10 -> {
                (arg1 as SearchFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, mutableListOf(arg2 as Song))
                return Unit
            }
            11 -> {
                (arg1 as SongsFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, mutableListOf(arg2 as Song))
                return Unit
            }
            12 -> {
                (arg1 as QuickActionsAdapter).swapDataSet(p1 as MutableList<Song>).also { (arg2 as DetailListFragment).binding!!.playButton.
                visibility = if (!p1.isEmpty()) 8 else 0 }
                return Unit
            }
            13 -> {
                (arg1 as DelayedRunnableHolder).handler.removeCallbacks(arg2 as TaskRunnable)
                return Unit
            }
            14 -> {
                // OkHttp's Editor.detach() (its newSink failure lambda) is internal to OkHttp: left out.
                return Unit
            }
            15 -> {
                val storage = arg1 as HeartBeatStorage
                val preferences = p1 as MutablePreferences
                // The key is written before removeSdkName, which receives the same
                // preferences object.
                preferences[HeartBeatStorage.lastUsedDateKey] = arg2 as String
                storage.removeSdkName(preferences, arg2)
                return null
            }
            16 -> {
                val insertAdapter = (arg1 as PlaylistDatabase).ioUtils
                val connection = p1 as SQLiteConnection
                // nullif turns a bound id of 0 into NULL, and OR ABORT makes a constraint conflict
                // fail the statement; use closes the statement after its single step.
                connection.prepare(
                        "INSERT OR ABORT INTO `PlaylistEntity` (`playlist_id`,`playlist_name`) VALUES (nullif(?, 0),?)").use {
                    insertAdapter.bind(it, arg2 as PlaylistEntity)
                    it.step()
                }
                // Reads the id from the same connection, so it has to follow step() before any
                // other insert on that connection.
                return getLastInsertedRowId(connection)
            }
            else -> {
                (arg1 as DownloadFragment).libraryViewModel().addToPlaylist(arg1.requireContext(), p1 as String, mutableListOf(arg2 as Song))
                return Unit
            }
        }
    }
}
