package code.com.music.app.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.result.ActivityResult
import android.view.View
import androidx.core.view.GravityCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.shadows.ShadowDialog
import app.launch.MainNavigationCallbacks
import code.com.music.app.fragments.home.HomeFragment
import code.com.music.app.views.TintedBottomNavigationView
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.activities.PrivacyPolicyActivity
import host.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The main screen with its home screen, drawer, bottom tabs, exit sheet and theme change. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h320dp")
class MainActivityTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        System.setProperty("app.server", "http://127.0.0.1:1")
        StartApp.grantPermissions()
        StartApp.bindMusicService()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("app.server")
    }

    private fun home(): HomeFragment =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment

    /** Lets animations run: Robolectric draws no frames by itself, so the screen is drawn here. */
    private fun settle() {
        val canvas = Canvas(Bitmap.createBitmap(360, 320, Bitmap.Config.ARGB_8888))
        repeat(40) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            activity.window.decorView.draw(canvas)
        }
    }

    @Test
    fun homeButtonsOpenTheDrawerAndThePrivacyPolicy() {
        home().binding.imgDrawer.performClick()
        settle()
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        home().binding.llPrivacyPolicy.performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun screen(): Int? = activity.navController.currentDestination?.id

    @Test
    fun homeAndDrawerOpenTheirTabsAndTheHomeTabStillComesBack() {
        val tabs = activity.binding.headerView as TintedBottomNavigationView
        home().binding.layoutDownloaded.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.downloadFragment, screen())
        tabs.selectedItemId = R.id.homeFragment
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.homeFragment, screen())

        val drawer = (activity.binding.toolbarHolder as com.google.android.material.navigation.NavigationView).menu
        drawer.performIdentifierAction(R.id.action_library, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.libraryFragment, screen())
        assertEquals(R.id.libraryFragment, tabs.selectedItemId)
        tabs.selectedItemId = R.id.homeFragment
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.homeFragment, screen())

        drawer.performIdentifierAction(R.id.action_favorites, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.detailListFragment, screen())
        tabs.selectedItemId = R.id.homeFragment
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.homeFragment, screen())
    }

    @Test
    fun reselectingTheHomeTabScrollsItToTheTop() {
        val scroll = home().binding.scrollView
        scroll.scrollTo(0, 200)
        assertTrue(scroll.scrollY > 0)
        (activity.binding.headerView as TintedBottomNavigationView).selectedItemId = R.id.homeFragment
        settle()
        assertEquals(0, scroll.scrollY)
    }

    @Test
    fun backAtTheHomeRootOffersToLeave() {
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetDialog>().last()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.exit_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun aThemeComingBackFromSettingsRecreatesOnlyWhenItDiffers() {
        MainActivity.firstLaunch = true
        val callbacks = MainNavigationCallbacks(activity)
        callbacks.onActivityResult(ActivityResult(Activity.RESULT_OK, Intent().putExtra("NEW_THEME", activity.themeId)))
        assertTrue(MainActivity.firstLaunch)
        callbacks.onActivityResult(ActivityResult(Activity.RESULT_OK, Intent().putExtra("NEW_THEME", 1 - activity.themeId)))
        assertFalse(MainActivity.firstLaunch)
    }
}
