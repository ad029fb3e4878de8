/*
 * Holds the home screen's root scroll view and the views wired up on it: the drawer and theme
 * icons and the rows for online search, downloads, rating, settings, sleep timer and privacy
 * policy. It finds nothing itself; the caller passes every view to the public constructor.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The home screen (fragment_home), bound by HomeViewBinder. */
public final class FragmentHomeBinding implements ViewBinding {

  public final ScrollView rootView;
  public final LinearLayout buttonSearchOnline;
  public final ScrollView scrollView;
  public final ImageView imgDrawer;
  public final ImageView imgTheme;
  public final LinearLayout layoutDownloaded;
  public final LinearLayout layoutRateApp;
  public final LinearLayout layoutSetting;
  public final LinearLayout layoutSleepTimer;
  public final LinearLayout llPrivacyPolicy;

  /**
   * rootView and scrollView are separate parameters of one type, and nothing checks whether they
   * are the same view. Six LinearLayout parameters also let a swapped pair compile unnoticed.
   */
  public FragmentHomeBinding(ScrollView rootView, LinearLayout buttonSearchOnline, ScrollView scrollView,
      ImageView imgDrawer, ImageView imgTheme, LinearLayout layoutDownloaded, LinearLayout layoutRateApp,
      LinearLayout layoutSetting, LinearLayout layoutSleepTimer, LinearLayout llPrivacyPolicy) {
    this.rootView = rootView;
    this.buttonSearchOnline = buttonSearchOnline;
    this.scrollView = scrollView;
    this.imgDrawer = imgDrawer;
    this.imgTheme = imgTheme;
    this.layoutDownloaded = layoutDownloaded;
    this.layoutRateApp = layoutRateApp;
    this.layoutSetting = layoutSetting;
    this.layoutSleepTimer = layoutSleepTimer;
    this.llPrivacyPolicy = llPrivacyPolicy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
