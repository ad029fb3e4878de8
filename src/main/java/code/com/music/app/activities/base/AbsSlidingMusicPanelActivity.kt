package code.com.music.app.activities.base

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import code.com.music.app.fragments.home.HomeNavigation
import code.com.music.app.fragments.player.MiniPlayerFragment
import code.com.music.app.fragments.player.normal.PlayerFragment
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.activities.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationBarView
import com.thinkup.nativead.api.TUNative

/**
 * Main screens with the sliding player panel at the bottom: hidden until a song is loaded,
 * collapsed to the mini player, expanded to the player. Also the target of the home navigation.
 */
abstract class AbsSlidingMusicPanelActivity : AbsMusicServiceActivity() {

    /** The colour of the current cover, set by the player's palette callback. */
    var paletteColor: Int = 0

    private var panelBehavior: BottomSheetBehavior<View>? = null

    private var bottomBar: NavigationBarView? = null

    /**
     * The panel holds the mini player on top of the player; collapsed it shows the mini player
     * above the bottom bar, which slides away while the panel opens.
     */
    protected fun setupSlidingPanel(panel: View, bottomBar: View) {
        this.bottomBar = bottomBar as NavigationBarView
        if (supportFragmentManager.findFragmentById(R.id.mini_player_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mini_player_container, MiniPlayerFragment())
                .replace(R.id.player_fragment_container, PlayerFragment())
                .commitNow()
        }
        panelBehavior = BottomSheetBehavior.from(panel).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    bottomBar.translationY = bottomBar.height * slideOffset.coerceIn(0f, 1f)
                }
            })
        }
        bottomBar.post {
            panelBehavior?.peekHeight = resources.getDimensionPixelSize(R.dimen.mini_player_height) + bottomBar.height
        }
    }

    /**
     * Collapses the panel to the mini player (true) or expands it to the player (false); a hidden
     * panel (nothing loaded) stays hidden when collapsed.
     */
    fun updatePanelState(collapse: Boolean) {
        val behavior = panelBehavior ?: return
        if (collapse) {
            if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun isPanelExpanded(): Boolean = panelBehavior?.state == BottomSheetBehavior.STATE_EXPANDED

    override fun onPlayingMetaChanged() {
        super.onPlayingMetaChanged()
        if (panelBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            panelBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    open fun onPaletteColorChanged() {}

    fun getNavigator(): AbsSlidingMusicPanelActivity = this

    /**
     * Opens a home destination. A bottom tab is selected, so that the tab shows its own screens and
     * the other tabs keep theirs.
     */
    fun navigate(destination: HomeNavigation) {
        if (destination == HomeNavigation.SETTINGS) {
            startActivity(Intent(this, SettingsActivity::class.java))
        } else {
            bottomBar!!.selectedItemId = destination.destinationId
        }
    }

    /** A TopOn native ad is ready: its container is shown. */
    fun showNativeAd(ad: TUNative, container: ViewGroup) {
        container.visibility = View.VISIBLE
    }

    companion object {
        /** The TopOn banner loaded: its container is shown. */
        @JvmStatic
        fun onBannerReady(activity: AbsSlidingMusicPanelActivity) {
            activity.findViewById<View>(R.id.banner_container)?.visibility = View.VISIBLE
        }
    }
}
