/*
 * Holds a ConstraintLayout root with a drag-handle view and a toolbar, plus a layoutType number.
 * getRoot returns the same root for every value of that number.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarHostBinding implements ViewBinding {

  // Tells which of the merged layouts the fields belong to
  public final int layoutType;

  public final ConstraintLayout rootView;

  public final View bottomSheetDragHandleView;

  public final MaterialToolbar sheetToolbar;

  public ToolbarHostBinding(
    final ConstraintLayout rootView,
    final View bottomSheetDragHandleView,
    final MaterialToolbar sheetToolbar,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.bottomSheetDragHandleView = bottomSheetDragHandleView;
    this.sheetToolbar = sheetToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // All three branches return rootView, so layoutType does not affect the result.
    switch (layoutType) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

}
