/*
 * Checks library rules below the UI. SongRepository is built directly over the registered media
 * store provider and the six written sample files. Each test sets a sort preference in
 * AppPreferences and queries the repository again, so every read follows the latest order.
 * Playlist sorting is checked on in-memory PlaylistWithSongs values through
 * LibraryViewModel.sortPlaylists, with no database. Search goes through SearchRepository. Its
 * result is one flat list in which string headers (resource titles for songs, artists, albums and
 * album artists) precede the items of their group.
 */
package code.com.music.app.library

import app.misc.AppPreferences
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.fragments.albums.AlbumsFragment
import code.com.music.app.fragments.search.Filter
import code.com.music.app.fragments.songs.SongsFragment
import code.com.music.app.model.Song
import code.com.music.app.repository.RealRoomRepository
import code.com.music.app.repository.SearchRepository
import code.com.music.app.repository.SongRepository
import host.Catalogue
import host.MediaStoreProvider
import mapping.DurationUtils
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The library's rules: sort orders of songs, albums, artists and playlists, and what the local search matches. */
@RunWith(RobolectricTestRunner::class)
class LibraryRulesTest : LibraryTestBase() {

    /**
     * The provider is registered and the files written before the repository is built, so its
     * queries find all six songs. Each test calls this once.
     */
    private fun repository(): SongRepository {
        MediaStoreProvider.register()
        LibraryTestSupport.writeSongs()
        return SongRepository(RuntimeEnvironment.getApplication())
    }

    /**
     * The six sample titles in ascending order: the expected result of the title sort.
     */
    private val byTitle = listOf("Blue Night", "Cold Stream", "Deep River", "Evening Rain", "Harbor Lights", "Morning Rain")

    @Test
    fun songSortOrders() {
        val repository = repository()
        // SORT_ORDERS is indexed by position, so these checks depend on the order of that array.
        fun songs(index: Int): List<Song> {
            AppPreferences.setSongSortOrder(SongsFragment.SORT_ORDERS[index])
            return repository.songs()
        }
        assertEquals(byTitle, songs(0).map { it.title })
        // Index 2 must give the exact reverse of the title order.
        assertEquals(byTitle.reversed(), songs(2).map { it.title })
        // Only the sequence of artist names is checked; the order within one artist is not.
        assertEquals(listOf("Anna Rain", "Anna Rain", "Blue Harbor", "Blue Harbor", "Cold River", "Cold River"), songs(3).map { it.artistName })
        assertEquals(listOf("Harbor", "Harbor", "Rain Songs", "Rain Songs", "River Walk", "River Walk"), songs(4).map { it.albumName })
        // Years descend: Harbor 2021, Rain Songs 2019, River Walk 2015.
        assertEquals(listOf(2021, 2021, 2019, 2019, 2015, 2015), songs(5).map { it.year })
    }

    @Test
    fun albumSortOrders() {
        val repository = repository()
        fun albums(index: Int): List<String?> {
            AppPreferences.setAlbumSortOrder(AlbumsFragment.SORT_ORDERS[index])
            return repository.albums().map { it.title }
        }
        assertEquals(listOf("Harbor", "Rain Songs", "River Walk"), albums(0))
        assertEquals(listOf("River Walk", "Rain Songs", "Harbor"), albums(1))
        // For these three albums, index 3 gives the same order as index 0.
        assertEquals(listOf("Harbor", "Rain Songs", "River Walk"), albums(3))
        // Within an album the songs keep their track order.
        AppPreferences.setAlbumSortOrder("album_key")
        assertEquals(listOf("Morning Rain", "Evening Rain"), repository.albums()[1].songs.map { it.title })
    }

    @Test
    fun artistsHoldTheirOwnSongsInBothOrders() {
        val repository = repository()
        // Anna Rain sings one song on Blue Harbor's album.
        val guest = File(LibraryTestSupport.musicDir, "Harbor/03 Guest Light.wav")
        // A seventh file goes into the Harbor folder and album, but it names Anna Rain as the
        // artist. The album-artist tag on the next line gives the album to Blue Harbor.
        Catalogue.writeSample(guest, "Guest Light", "Anna Rain", "Harbor", java.awt.Color.GRAY)
        AudioFileIO.read(guest).apply { tag.setField(FieldKey.ALBUM_ARTIST, "Blue Harbor") }.commit()
        fun artists(order: String): List<Pair<String, Int>> {
            AppPreferences.sharedPreferences.edit().putString("artist_sort_order", order).commit()
            // Mapping to name and track-count pairs checks both the order and each artist's songs.
            return repository.artists().map { it.name to it.trackCount }
        }
        // Anna Rain counts her own two songs plus the guest song, 3. Blue Harbor keeps its own
        // two.
        val byName = listOf("Anna Rain" to 3, "Blue Harbor" to 2, "Cold River" to 2)
        assertEquals(byName, artists("artist_key"))
        // The DESC suffix reverses the same order.
        assertEquals(byName.reversed(), artists("artist_key DESC"))

        // Album artists only: Blue Harbor's album holds the guest song, and the entry opens Blue Harbor.
        AppPreferences.sharedPreferences.edit().putBoolean("album_artists_only", true).commit()
        val harbor = repository.artists().first { it.name == "Blue Harbor" }
        // Grouped by album artist, Blue Harbor holds its two songs and the guest song: 3.
        assertEquals(3, harbor.trackCount)
        // Looking the entry up by its id gives Blue Harbor, not the guest's artist.
        assertEquals("Blue Harbor", repository.artist(harbor.id).name)
    }

    @Test
    fun playlistSortOrders() {
        // The entries all come from Song.EMPTY, since only their number matters to these sorts.
        fun playlist(name: String, songs: Int) = PlaylistWithSongs(
            PlaylistEntity(name),
            (1..songs).map { DurationUtils.toSongEntity(Song.EMPTY, 0) }
        )
        val playlists = listOf(playlist("beach", 3), playlist("Road", 1), playlist("Work", 2))
        fun names(order: String) = LibraryViewModel.sortPlaylists(playlists, order).map { it.playlistEntity.name }
        // The name order ignores case. "beach" comes first even though lower-case letters sort
        // after capitals by code point.
        assertEquals(listOf("beach", "Road", "Work"), names("name"))
        assertEquals(listOf("Work", "Road", "beach"), names("name DESC"))
        // Song counts 1, 2 and 3 give Road, Work, beach.
        assertEquals(listOf("Road", "Work", "beach"), names("playlist_song_count"))
        assertEquals(listOf("beach", "Work", "Road"), names("playlist_song_count DESC"))
    }

    @Test
    fun searchMatchesNamesIgnoringCaseInGroups() {
        val repository = repository()
        val context = RuntimeEnvironment.getApplication()
        // The Room repository comes from the Koin context that the app started. LibraryTestBase
        // stops that context after each test.
        val search = SearchRepository(context, GlobalContext.get().get<RealRoomRepository>())
        // Her album names her as its album artist too (songs without the tag have none).
        File(LibraryTestSupport.musicDir, "Rain Songs").listFiles()!!.forEach {
            // Tagging Rain Songs with an album artist gives the album-artist group an entry.
            AudioFileIO.read(it).apply { tag.setField(FieldKey.ALBUM_ARTIST, "Anna Rain") }.commit()
        }

        // The upper-case query must still match "Rain" in titles, names and album titles.
        val all = search.search(repository, "RAIN", Filter.NO_FILTER)
        val songs = context.getString(com.elnotor.v4appprofree.R.string.songs)
        val artists = context.getString(com.elnotor.v4appprofree.R.string.artists)
        val albums = context.getString(com.elnotor.v4appprofree.R.string.albums)
        // The songs header comes first.
        assertEquals(songs, all[0])
        assertEquals(setOf("Morning Rain", "Evening Rain"), all.filterIsInstance<Song>().map { it.title }.toSet())
        assertTrue(all.contains(artists) && all.contains(albums))
        // Each group holds the items after its header, up to the next header.
        fun group(header: String) = all.drop(all.indexOf(header) + 1).takeWhile { it !is String }
        // Blue Harbor and Cold River do not contain "rain", so Anna Rain is the only artist.
        assertEquals(listOf("Anna Rain"), group(artists).map { (it as app.music.model.Artist).name })
        assertEquals(listOf("Rain Songs"), group(albums).map { (it as app.music.model.Album).title })
        assertEquals(listOf("Anna Rain"), group(context.getString(com.elnotor.v4appprofree.R.string.album_artist)).map { (it as app.music.model.Artist).name })

        // A filter keeps one group; a blank query or no match gives nothing.
        val onlySongs = search.search(repository, "river", Filter.SONGS)
        // Songs map to their titles and headers stay strings. Cold Stream is by Cold River yet is
        // absent, so songs are matched here on their title.
        assertEquals(listOf(songs, "Deep River"), onlySongs.map { (it as? Song)?.title ?: it })
        // A query of spaces only returns an empty list, with no headers.
        assertTrue(search.search(repository, "  ", Filter.NO_FILTER).isEmpty())
        assertTrue(search.search(repository, "violin", Filter.NO_FILTER).isEmpty())
    }
}
