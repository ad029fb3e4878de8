package com.elnotor.v4appprofree.online

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import androidx.navigation.fragment.NavHostFragment
import code.com.music.app.activities.MainActivity
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.SplashActivity
import host.Catalogue
import host.LocalServer
import host.MusicSources
import host.StartApp
import code.com.music.app.service.TestAudio
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.shandian.giga.service.DownloadManagerService
import java.io.File

/** The local server with the music sources over a catalogue of real audio files, and the app started against it. */
class OnlineTestSupport(dir: File) {
    val catalogue: Catalogue = Catalogue.fromFolder(Catalogue.writeSamples(File(dir, "catalogue")))
    val server: LocalServer = LocalServer.start()

    init {
        // The remote config: ads off, no forced update.
        server.config.set(JSONObject().put("update", JSONObject().put("status", "0")))
        MusicSources(catalogue).register(server.raw())
        TestAudio.boundService()
        // Glide keeps its clients (and so the server's address) for the process: start it afresh.
        Glide.tearDown()
        // The device is online: its network offers internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The player is Robolectric's: it is told each stream's length.
        for (t in catalogue.tracks) {
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(server.url() + "/files/" + t.id + "." + t.extension),
                ShadowMediaPlayer.MediaInfo(t.seconds * 1000, 0)
            )
        }
    }

    /** Android binds the download service for the activities. */
    fun bindDownloadService(): DownloadManagerService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(DownloadManagerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, DownloadManagerService::class.java), ComponentName(app, DownloadManagerService::class.java),
            service.onBind(Intent(app, DownloadManagerService::class.java))
        )
        return service
    }

    /** From the launcher to the home screen. */
    fun launch(): MainActivity {
        StartApp.grantPermissions()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = StartApp.follow(splash, MainActivity::class.java, 30000) as MainActivity
        return main
    }

    /** The home screen's "search online" button, then the screen it opens. */
    fun openSearch(main: MainActivity): com.elnotor.v4appprofree.fragments.SearchOnlineFragment {
        main.findViewById<android.view.View>(R.id.button_search_online)!!.performClick()
        assertTrue(waitFor { main.navController.currentDestination?.id == R.id.fragment_search_online })
        return current(main) as com.elnotor.v4appprofree.fragments.SearchOnlineFragment
    }

    fun stop() = server.stop()

    companion object {
        fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean): Boolean = StartApp.waitFor({ condition() }, timeoutMs)

        fun current(main: MainActivity): Fragment {
            val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.first()
        }
    }
}
