/*
 * Holds a FrameLayout root with a fragment container and a toolbar, plus a layoutType number.
 * getRoot returns the root for every value of that number.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {

  // Tells which of the merged layouts the fields belong to
  public final int layoutType;

  public final FrameLayout rootView;

  /**
   * The container where fragments are placed, stored as passed in. It can be null if the caller
   * passes null.
   */
  public final FragmentContainerView fragmentContainerView;

  public final MaterialToolbar toolbar;

  public FragmentHostBinding(
    final FrameLayout rootView,
    final FragmentContainerView fragmentContainerView,
    final MaterialToolbar toolbar,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return rootView, so layoutType has no effect on the result.
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

}
