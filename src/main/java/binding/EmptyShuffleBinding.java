/*
 * Holds the views of a list screen with an app bar, an empty-state group, an up image, a recycler
 * view and a shuffle control, for several layouts told apart by layoutType. bind is the checked
 * entry point. It looks up each required child in turn, stops at the first missing one and throws
 * a NullPointerException naming that id, and otherwise builds layout 4 with a CoordinatorLayout
 * root. The other constructors fill the same fields with other widget classes for layouts 0, 1 and
 * 2, or for a caller-chosen layoutType. getRoot casts rootView to the class that layoutType
 * implies.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import code.com.music.app.views.PermissionItem;
import code.com.music.app.views.TopAppBarLayout;

import com.elnotor.v4appprofree.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class EmptyShuffleBinding implements ViewBinding {

  // Tells which of the merged layouts the fields belong to
  public final int layoutType;

  public final ViewGroup rootView;

  public final View appBarLayout;

  public final View emptyView;

  /**
   * Typed Object because some layouts put a TextView here and others an image view or a
   * FrameLayout.
   */
  public final Object emptyText;

  public final View imageUp;

  public final View recyclerView;

  public final View shuffleButton;

  /**
   * One of two eight-argument general constructors. Java picks this one when the fourth argument
   * is a TextView and the fifth an ImageView.
   */
  public EmptyShuffleBinding(
    final ViewGroup rootView,
    final View appBarLayout,
    final View emptyView,
    final TextView emptyText,
    final ImageView imageUp,
    final View recyclerView,
    final View shuffleButton,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.imageUp = imageUp;
    this.recyclerView = recyclerView;
    this.shuffleButton = shuffleButton;
  }

  @NonNull
  public static EmptyShuffleBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so when a lookup fails, the code after the
    // nested ifs still knows which view was missing. For example, if recycler_view is absent, id
    // equals R.id.recycler_view and the message names it.
    int id = R.id.appBarLayout;
    final TopAppBarLayout appBarLayout = (TopAppBarLayout) ViewBindings.findChildViewById(rootView, id);
    if (appBarLayout != null) {
      // The empty view uses the framework's android.R.id.empty rather than an app id.
      id = android.R.id.empty;
      final LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView != null) {
        id = R.id.emptyEmoji;
        // emptyEmoji must be present for bind to succeed, though the binding keeps no reference to
        // it.
        final ImageView emptyEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (emptyEmoji != null) {
          id = R.id.emptyText;
          final TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (emptyText != null) {
            id = R.id.img_up;
            final ImageView imageUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageUp != null) {
              id = R.id.recycler_view;
              final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
              if (recyclerView != null) {
                id = R.id.shuffle_button;
                final FloatingActionButton shuffleButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                if (shuffleButton != null) {
                  // Fixed layoutType 4 makes getRoot cast to CoordinatorLayout, which matches the
                  // cast applied to rootView here. A root of any other class throws
                  // ClassCastException at this point.
                  return new EmptyShuffleBinding(
                    (CoordinatorLayout) rootView,
                    /* appBarLayout */ appBarLayout,
                    /* emptyView */ emptyView,
                    /* emptyText */ emptyText,
                    /* imageUp */ imageUp,
                    /* recyclerView */ recyclerView,
                    /* shuffleButton */ shuffleButton,
                    4
                  );
                }
              }
            }
          }
        }
      }
    }
    // Turns the numeric id into its full resource name, so the exception text identifies the view
    // by name.
    final var name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public View getRoot() {
    // 0 maps to ConstraintLayout, 1 and 4 to CoordinatorLayout, 2 to FrameLayout, 5 to
    // NestedScrollView, and 3 or anything else to LinearLayout. A mismatched root throws
    // ClassCastException here.
    switch (layoutType) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (CoordinatorLayout) rootView;
      case 2:
        return (FrameLayout) rootView;
      case 3:
        return (LinearLayout) rootView;
      case 4:
        return (CoordinatorLayout) rootView;
      case 5:
        return (NestedScrollView) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Second general constructor, chosen when the seventh argument is a FrameLayout. emptyText
   * accepts any object.
   */
  public EmptyShuffleBinding(
    final ViewGroup rootView,
    final Object emptyText,
    final View appBarLayout,
    final View emptyView,
    final View imageUp,
    final View recyclerView,
    final FrameLayout shuffleButton,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.appBarLayout = appBarLayout;
    this.emptyView = emptyView;
    this.imageUp = imageUp;
    this.recyclerView = recyclerView;
    this.shuffleButton = shuffleButton;
  }

  /**
   * Layout 0: a ConstraintLayout root whose appBarLayout, emptyView and imageUp fields hold
   * PermissionItem views and whose shuffleButton is a MaterialButton.
   */
  public EmptyShuffleBinding(
    final ConstraintLayout rootView,
    final TextView emptyText,
    final PermissionItem appBarLayout,
    final PermissionItem emptyView,
    final View recyclerView,
    final MaterialButton shuffleButton,
    final PermissionItem imageUp
  ) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.appBarLayout = appBarLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.shuffleButton = shuffleButton;
    this.imageUp = imageUp;
  }

  /**
   * Layout 2: a FrameLayout root, with a toolbar in emptyView and text views in imageUp and
   * shuffleButton.
   */
  public EmptyShuffleBinding(
    final FrameLayout rootView,
    final FrameLayout emptyText,
    final AppCompatImageView appBarLayout,
    final View recyclerView,
    final MaterialToolbar emptyView,
    final MaterialTextView imageUp,
    final MaterialTextView shuffleButton
  ) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.imageUp = imageUp;
    this.shuffleButton = shuffleButton;
  }

  /**
   * Layout 1: a CoordinatorLayout root, with a toolbar stored in recyclerView and a LinearLayout
   * in appBarLayout.
   */
  public EmptyShuffleBinding(
    final CoordinatorLayout rootView,
    final AppCompatImageView emptyText,
    final LinearLayout appBarLayout,
    final MaterialButton shuffleButton,
    final MaterialTextView emptyView,
    final MaterialTextView imageUp,
    final MaterialToolbar recyclerView
  ) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.appBarLayout = appBarLayout;
    this.shuffleButton = shuffleButton;
    this.emptyView = emptyView;
    this.imageUp = imageUp;
    this.recyclerView = recyclerView;
  }
}
