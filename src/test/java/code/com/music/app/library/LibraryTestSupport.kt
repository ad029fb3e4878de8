package code.com.music.app.library

import android.os.Environment
import androidx.fragment.app.Fragment
import code.com.music.app.activities.MainActivity
import code.com.music.app.service.TestAudio
import host.Catalogue
import host.MediaStoreProvider
import host.StartApp
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.robolectric.Robolectric
import java.awt.Color
import java.io.File

/** Real tagged audio files on the device storage, the media-store stand-in, and the main screen. */
object LibraryTestSupport {

    class Sample(val title: String, val artist: String, val album: String, val genre: String, val year: String, val track: String)

    val samples = listOf(
        Sample("Morning Rain", "Anna Rain", "Rain Songs", "Pop", "2019", "1"),
        Sample("Evening Rain", "Anna Rain", "Rain Songs", "Pop", "2019", "2"),
        Sample("Harbor Lights", "Blue Harbor", "Harbor", "Jazz", "2021", "1"),
        Sample("Blue Night", "Blue Harbor", "Harbor", "Jazz", "2021", "2"),
        Sample("Cold Stream", "Cold River", "River Walk", "Rock", "2015", "1"),
        Sample("Deep River", "Cold River", "River Walk", "Rock", "2015", "2")
    )

    val musicDir: File get() = File(Environment.getExternalStorageDirectory(), "Music")

    /** Writes the six samples (1-s tones with their tags) into Music/<album>/. */
    fun writeSongs(): List<File> = samples.mapIndexed { i, s ->
        val file = File(File(musicDir, s.album), "%02d %s.wav".format(i + 1, s.title))
        file.parentFile!!.mkdirs()
        Catalogue.writeSample(file, s.title, s.artist, s.album, Color(0x3366CC), 300.0 + 50 * i)
        val audio = AudioFileIO.read(file)
        audio.tag.setField(FieldKey.GENRE, s.genre)
        audio.tag.setField(FieldKey.YEAR, s.year)
        audio.tag.setField(FieldKey.TRACK, s.track)
        audio.commit()
        file
    }

    /** The app as a user starts it with songs on the device: permissions granted, main screen up. */
    fun launch(): MainActivity {
        // No remote config server in a test run (a refused local port, as the other app tests do).
        System.setProperty("app.server", "http://127.0.0.1:1")
        MediaStoreProvider.register()
        writeSongs()
        StartApp.grantPermissions()
        TestAudio.boundService()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun currentFragment(activity: MainActivity): Fragment? {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(com.elnotor.v4appprofree.R.id.fragment_container)
            ?.childFragmentManager?.primaryNavigationFragment
    }

    /**
     * As a user gets there: the Library tab of the bottom bar, then one of its rows (songs,
     * albums, artists, genres, playlists, folders, search, recent, top, last added, favourites).
     */
    fun openLibraryRow(activity: MainActivity, row: Int): Fragment {
        var steps = 0
        while (currentFragment(activity) !is code.com.music.app.fragments.library.LibraryFragment) {
            check(steps++ < 10) { "back does not lead to the library tab: ${currentFragment(activity)}" }
            if (currentFragment(activity) is code.com.music.app.fragments.home.HomeFragment) {
                (activity.binding.headerView as code.com.music.app.views.TintedBottomNavigationView).selectedItemId =
                    com.elnotor.v4appprofree.R.id.libraryFragment
            } else {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
        currentFragment(activity)!!.requireView().findViewById<android.view.View>(row)!!.performClick()
        return currentFragment(activity)!!
    }

    /** The Library's artists (three of them), then the details of the one named [name], its two songs loaded. */
    fun openArtist(activity: MainActivity, name: String): code.com.music.app.fragments.artists.AbsArtistDetailsFragment {
        val artists = openLibraryRow(activity, com.elnotor.v4appprofree.R.id.ll_artists) as code.com.music.app.fragments.artists.ArtistsFragment
        org.junit.Assert.assertTrue(waitFor { artists.adapter?.dataSet?.size == 3 })
        val artist = artists.adapter!!.dataSet.filterIsInstance<app.music.model.Artist>().first { it.name == name }
        tapRow(artists.recyclerView, artists.adapter!!.dataSet.indexOf(artist))
        waitFor { currentFragment(activity) is code.com.music.app.fragments.artists.AbsArtistDetailsFragment }
        val details = currentFragment(activity) as code.com.music.app.fragments.artists.AbsArtistDetailsFragment
        org.junit.Assert.assertTrue(waitFor { details.songAdapter?.songs?.size == 2 })
        return details
    }

    /** Picks the item [id] of the popup menu on screen. */
    fun pickPopupItem(id: Int) {
        val list = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as android.widget.ListView
        list.performItemClick(list, (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == id }, 0)
    }

    /** Taps the row of [recyclerView] at [position] (scrolled into view first). */
    fun tapRow(recyclerView: androidx.recyclerview.widget.RecyclerView, position: Int) {
        recyclerView.scrollToPosition(position)
        waitFor { recyclerView.findViewHolderForAdapterPosition(position) != null }
        recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Runs the main looper until [condition] holds. The test clock moves on a frame each turn, so
     * layout passes (Choreographer frames) and short delays happen; background work runs meanwhile.
     */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + timeoutMs * 1_000_000
        while (System.nanoTime() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (condition()) return true
            Thread.sleep(10)
        }
        return condition()
    }
}

/** Each Robolectric test gets a new App, which starts Koin again: stop it after each test. */
abstract class LibraryTestBase {
    @org.junit.After
    fun stopKoinAfterTest() {
        org.koin.core.context.stopKoin()
        System.clearProperty("app.server")
    }
}
