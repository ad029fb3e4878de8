/*
 * Home screen: wires its buttons to drawer, theme, settings, downloads, sleep timer, privacy
 * policy, rating and online search. The binding and the saved config are created lazily once per
 * fragment. The same root view is therefore reused each time the view is recreated. Online search
 * disables its button first, then either opens directly or, when the config flag asks for ads,
 * goes through HomeClickListener; openSearchOnline re-enables the button and navigates.
 */
package code.com.music.app.fragments.home

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.listeners.HomeClickListener
import app.home.listeners.HomeViewBinder
import app.scroll.Scrollable
import binding.FragmentHomeBinding
import code.com.music.app.activities.MainActivity
import config.ConfigEntity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The home screen: search online, downloaded music, sleep timer, settings, rate, privacy policy. */
class HomeFragment : Fragment(), Scrollable {

    /**
     * Lives as long as the fragment, not the view, so the same inflated views survive
     * onDestroyView.
     */
    private val homeBinding = lazy(HomeViewBinder(this, 0))

    val binding: FragmentHomeBinding
        get() = homeBinding.value as FragmentHomeBinding

    /** The saved remote config (kind 1 of HomeViewBinder). */
    val configEntity: ConfigEntity by lazy { HomeViewBinder(this, 1).invoke() as ConfigEntity }

    fun requireMainActivity(): MainActivity = requireActivity() as MainActivity

    private val libraryViewModelLazy by activityViewModel<code.com.music.app.fragments.LibraryViewModel>()

    /** The activity's shared library view model (LambdaDispatcher 18: new playlist). */
    fun libraryViewModel(): code.com.music.app.fragments.LibraryViewModel = libraryViewModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgDrawer.setOnClickListener(HomeClickListener(this, 1))
        binding.imgTheme.setOnClickListener(HomeClickListener(this, 0))
        binding.layoutSetting.setOnClickListener(HomeClickListener(this, 0))
        binding.layoutDownloaded.setOnClickListener { requireMainActivity().navigate(HomeNavigation.DOWNLOADS) }
        binding.layoutSleepTimer.setOnClickListener(HomeClickListener(this, 4))
        binding.llPrivacyPolicy.setOnClickListener(HomeClickListener(this, 6))
        binding.layoutRateApp.setOnClickListener(HomeClickListener(this, 7))
        binding.buttonSearchOnline.setOnClickListener {
            // The button stays disabled until setLoading(false) runs, which openSearchOnline does.
            setLoading(true)
            if (configEntity.showAdsGoToSearch) {
                HomeClickListener(this, 3).onClick(it)
            } else {
                openSearchOnline()
            }
        }
    }

    /** While the search interstitial is on its way the search button is disabled. */
    fun setLoading(loading: Boolean) {
        binding.buttonSearchOnline.isEnabled = !loading
        binding.buttonSearchOnline.alpha = if (loading) 0.5f else 1f
    }

    /** After the interstitial: the orientation lock of the ad flow is lifted and the search opens. */
    fun openSearchOnline() {
        setLoading(false)
        // Stops silently if the fragment is detached or hosted elsewhere; the button is re-enabled
        // before this check.
        val activity = activity as? MainActivity ?: return
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activity.navigate(HomeNavigation.SEARCH_ONLINE)
    }

    override fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
    }
}
