/*
 * Holds up to nine views for one of several screen layouts, plus a root and a layoutType number
 * that tells getRoot which field holds the root and which class to cast it to. Each typed
 * constructor fixes its own layoutType (1, 2, 3 or 5), and the general one takes it from the
 * caller. inflate builds layout 5 from the main activity layout by looking up each child by id.
 * getDrawerLayout and getFragmentContainer assume that layout-5 shape. Fields are typed loosely
 * because the same field holds different widget classes in different layouts.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import code.com.music.app.views.TintedBottomNavigationView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import android.view.LayoutInflater;
import com.elnotor.v4appprofree.R;
import androidx.viewbinding.ViewBinding;

public final class DrawerHostBinding implements ViewBinding {

  // Tells which of the merged layouts the fields belong to
  public final int layoutType;

  public final ViewGroup rootView;

  public final View contentFrame;

  /**
   * Declared as Object so that layout 1 can store an IncludedLayoutBinding here while other
   * layouts store a View. Readers must check or cast it themselves.
   */
  public final Object mainContent;

  public final View navigationView;

  public final View bottomNavigation;

  public final View toolbarHolder;

  public final View headerView;

  public final View navigationHost;

  /**
   * The general constructor requires a TextView, but the typed constructors store a RecyclerView,
   * MaterialToolbar, FrameLayout or image button here.
   */
  public final View titleView;

  public final View containerView;

  /**
   * The caller picks layoutType. Layout 3's getRoot casts contentFrame to CoordinatorLayout, so
   * that layout uses its own constructor.
   */
  public DrawerHostBinding(
    final ViewGroup rootView,
    final View contentFrame,
    final Object mainContent,
    final View navigationView,
    final View bottomNavigation,
    final View toolbarHolder,
    final View headerView,
    final View navigationHost,
    final TextView titleView,
    final View containerView,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainContent = mainContent;
    this.navigationView = navigationView;
    this.bottomNavigation = bottomNavigation;
    this.toolbarHolder = toolbarHolder;
    this.headerView = headerView;
    this.navigationHost = navigationHost;
    this.titleView = titleView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Values map as follows: 0 to LinearLayout, 1 to CoordinatorLayout, 2 and 4 to
    // ConstraintLayout, and anything else to DrawerLayout. A binding from inflate carries 5 and so
    // takes the default branch.
    switch (layoutType) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (CoordinatorLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        // This layout keeps its root in contentFrame
        return (CoordinatorLayout) contentFrame;
      case 4:
        return (ConstraintLayout) rootView;
      default:
        return (DrawerLayout) rootView;
    }
  }

  /**
   * Layout 2 with a ConstraintLayout root. headerView is passed before bottomNavigation and
   * toolbarHolder, so argument order differs from field order.
   */
  public DrawerHostBinding(
    final ConstraintLayout rootView,
    final AppCompatImageButton contentFrame,
    final AppCompatImageButton mainContent,
    final AppCompatImageButton navigationView,
    final Slider headerView,
    final AppCompatImageButton navigationHost,
    final AppCompatImageButton titleView,
    final MaterialTextView bottomNavigation,
    final MaterialTextView toolbarHolder,
    final FrameLayout containerView
  ) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainContent = mainContent;
    this.navigationView = navigationView;
    this.headerView = headerView;
    this.navigationHost = navigationHost;
    this.titleView = titleView;
    this.bottomNavigation = bottomNavigation;
    this.toolbarHolder = toolbarHolder;
    this.containerView = containerView;
  }

  /**
   * Layout 5. inflate passes the same DrawerLayout as both rootView and contentFrame, so either
   * field reaches the drawer.
   */
  public DrawerHostBinding(
    final DrawerLayout rootView,
    final FrameLayout containerView,
    final DrawerLayout contentFrame,
    final FrameLayout mainContent,
    final FragmentContainerView navigationView,
    final ConstraintLayout bottomNavigation,
    final NavigationView toolbarHolder,
    final TintedBottomNavigationView headerView,
    final FragmentContainerView navigationHost,
    final FrameLayout titleView
  ) {
    this.layoutType = 5;
    this.rootView = rootView;
    this.containerView = containerView;
    this.contentFrame = contentFrame;
    this.mainContent = mainContent;
    this.navigationView = navigationView;
    this.bottomNavigation = bottomNavigation;
    this.toolbarHolder = toolbarHolder;
    this.headerView = headerView;
    this.navigationHost = navigationHost;
    this.titleView = titleView;
  }

  /**
   * Layout 1, the only constructor that puts a binding object rather than a View into mainContent.
   * containerView accepts any View here.
   */
  public DrawerHostBinding(
    final CoordinatorLayout rootView,
    final ConstraintLayout contentFrame,
    final IncludedLayoutBinding mainContent,
    final MaterialCardView navigationView,
    final MaterialTextView bottomNavigation,
    final MaterialToolbar navigationHost,
    final RecyclerView titleView,
    final View containerView,
    final MaterialTextView toolbarHolder,
    final MaterialTextView headerView
  ) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainContent = mainContent;
    this.navigationView = navigationView;
    this.bottomNavigation = bottomNavigation;
    this.navigationHost = navigationHost;
    this.titleView = titleView;
    this.containerView = containerView;
    this.toolbarHolder = toolbarHolder;
    this.headerView = headerView;
  }

  /**
   * Layout 3 takes contentFrame first and rootView fourth. In this layout rootView is a
   * LinearLayout and contentFrame is the CoordinatorLayout that getRoot returns.
   */
  public DrawerHostBinding(
    final CoordinatorLayout contentFrame,
    final AppBarLayout mainContent,
    final ImageView navigationView,
    final LinearLayout rootView,
    final ImageView bottomNavigation,
    final RecyclerView toolbarHolder,
    final ChipGroup headerView,
    final TextInputEditText navigationHost,
    final MaterialToolbar titleView,
    final ImageView containerView
  ) {
    this.layoutType = 3;
    this.contentFrame = contentFrame;
    this.mainContent = mainContent;
    this.navigationView = navigationView;
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.toolbarHolder = toolbarHolder;
    this.headerView = headerView;
    this.navigationHost = navigationHost;
    this.titleView = titleView;
    this.containerView = containerView;
  }

  /** The main screen (layoutType 5): the drawer is the root, which is also contentFrame. */
  @NonNull
  public static DrawerHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false returns the drawer unattached. The cast
    // fails with ClassCastException if the layout's root is not a DrawerLayout.
    final DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.activity_main, null, false);
    // Children are found with plain findViewById, so a missing id leaves that field null instead
    // of throwing. Positional mapping: banner_container to containerView, fragment_container to
    // navigationView, sliding_panel to bottomNavigation, navigation_view to toolbarHolder,
    // bottom_navigation_view to headerView, mini_player_container to navigationHost,
    // native_ad_container to titleView.
    return new DrawerHostBinding(root, (FrameLayout) root.findViewById(R.id.banner_container), root,
      (FrameLayout) root.findViewById(R.id.main_content), (FragmentContainerView) root.findViewById(R.id.fragment_container),
      (ConstraintLayout) root.findViewById(R.id.sliding_panel), (NavigationView) root.findViewById(R.id.navigation_view),
      (TintedBottomNavigationView) root.findViewById(R.id.bottom_navigation_view),
      (FragmentContainerView) root.findViewById(R.id.mini_player_container), (FrameLayout) root.findViewById(R.id.native_ad_container));
  }

  /** Layout 5: the main screen's drawer. */
  public DrawerLayout getDrawerLayout() {
    // Succeeds only when rootView is a DrawerLayout, as in layout 5. On a binding from another
    // layout the cast throws.
    return (DrawerLayout) rootView;
  }

  /** Layout 5: the navigation host. */
  public View getFragmentContainer() {
    // In layout 5, navigationView holds the fragment_container view. In other layouts the same
    // field holds an unrelated widget.
    return navigationView;
  }
}
