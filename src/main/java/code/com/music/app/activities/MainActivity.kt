package code.com.music.app.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import app.dispatch2.DispatchCallback
import app.holder.Holder
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.ActionClickListener
import config.ConfigEntity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.core.MultiHolder
import app.launch.ConnectivityCallback
import app.launch.IntentExtraProvider
import app.launch.MainNavigationCallbacks
import app.update.UpdateChecker
import binding.DrawerHostBinding
import code.com.music.app.activities.base.AbsSlidingMusicPanelActivity
import code.com.music.app.fragments.home.HomeNavigation
import code.com.music.app.views.TintedBottomNavigationView
import com.bumptech.glide.d_2
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.activities.PrivacyPolicyActivity
import com.elnotor.v4appprofree.activities.SettingsActivity
import com.elnotor.v4appprofree.utils.NetworkUtils
import com.google.android.material.navigation.NavigationView

/**
 * The main screen: navigation host with the bottom tabs, the drawer, the sliding player panel.
 */
class MainActivity : AbsSlidingMusicPanelActivity() {

    val binding: DrawerHostBinding by lazy { DrawerHostBinding.inflate(layoutInflater) }

    /** Opens the settings; a theme changed there comes back as NEW_THEME (MainNavigationCallbacks). */
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    private lateinit var updateChecker: UpdateChecker

    fun binding(): DrawerHostBinding = binding

    fun requireBinding(): DrawerHostBinding = binding

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainNavigationCallbacks(this) as ActivityResultCallback<ActivityResult>
        )
        updateChecker = UpdateChecker(this, 1)
        // Owned by this activity, it is added again at each start after the screens' own callbacks
        // (the navigation host's pops the screens), so it is asked first: it closes the drawer or
        // the player; else it passes back on to them, and at the home root offers to leave (exit sheet).
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack(this)
        })
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        d_2.G0(this, binding.root)

        val bottomNavigation = binding.headerView as TintedBottomNavigationView
        NavigationUI.setupWithNavController(bottomNavigation, navController)
        bottomNavigation.setOnItemReselectedListener(MainNavigationCallbacks(this))
        (binding.toolbarHolder as NavigationView).setNavigationItemSelectedListener { onDrawerItemSelected(it) }
        setupSlidingPanel(binding.bottomNavigation, bottomNavigation)
        // A screen opened from the player (its queue) shows above the collapsed panel.
        navController.addOnDestinationChangedListener { _, _, _ -> updatePanelState(true) }

        // Opened from the playback notification with "expand_panel": the player shows at once.
        if (IntentExtraProvider(intent, 0).invoke() == true) {
            updatePanelState(false)
        }
        if (!hasPermissions()) {
            startActivity(Intent(this, PermissionActivity::class.java))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            MultiHolder(this, 14).addShortcuts()
        }
        NetworkUtils.checkInternet(this, ConnectivityCallback(this, 0))
        if (firstLaunch) {
            firstLaunch = false
            NetworkUtils.showDialogUpdate(this)
            updateChecker.check()
        }
        isInitialized = true
    }

    override fun onResume() {
        super.onResume()
        // The language changed (LanguageAdapter): the screen is made again in the new locale.
        if (!isInitialized) {
            isInitialized = true
            recreate()
        }
    }

    private fun onBack(callback: OnBackPressedCallback) {
        if (!closeDrawerOrPlayer()) {
            callback.isEnabled = false
            if (onBackPressedDispatcher.hasEnabledCallbacks()) onBackPressedDispatcher.onBackPressed() else showExitSheet()
            callback.isEnabled = true
        }
    }

    /** Back's first step, also for a screen whose own back callback is asked before this activity's (Folders). */
    fun closeDrawerOrPlayer(): Boolean = when {
        binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> { binding.drawerLayout.closeDrawer(GravityCompat.START); true }
        isPanelExpanded() -> { updatePanelState(true); true }
        else -> false
    }

    /** "Leave the app?" with the exit native ad (DispatchCallback 11) when ads are on. */
    private fun showExitSheet() {
        val sheet = BottomSheetDialog(this, R.style.BottomSheetTheme)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_exit, null, false)
        sheet.setContentView(view)
        view.findViewById<View>(R.id.exit_button)!!.setOnClickListener(ActionClickListener(2, this, sheet))
        if (ConfigEntity.load(this).nativeAdEnabled) {
            val holder = Holder(view.findViewById<LinearLayout>(R.id.exit_ad_container)!!)
            AdLoader.Builder(this, "ADMOB_EXIT_NATIVE_UNIT_ID").forNativeAd(DispatchCallback(11, this, holder))
                .build().loadAd(AdRequest.Builder().build())
        }
        sheet.show()
    }

    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.action_library -> openLibrary()
            R.id.action_favorites -> openFavorites()
            R.id.action_settings -> openMenu()
            R.id.action_backup -> navController.navigate(R.id.backupFragment)
            R.id.action_privacy_policy -> startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }
        return true
    }

    /** The settings screen (the app's menu of options). */
    fun openMenu() {
        settingsLauncher.launch(Intent(this, SettingsActivity::class.java))
    }

    fun openLibrary() {
        navigate(HomeNavigation.LIBRARY)
    }

    /** Favourites is a screen of the Library tab, so the Home tab keeps its own screen. */
    fun openFavorites() {
        openLibrary()
        navController.navigate(R.id.detailListFragment, bundleOf("type" to "favorites"))
    }

    companion object {
        /** True until the first main screen of the process is made; a theme recreate clears it. */
        var firstLaunch = true

        /** Cleared when the app language changes, so the screen rebuilds. */
        var isInitialized = false
    }
}
