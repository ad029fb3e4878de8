/*
 * Holds the views of a player control panel under a ConstraintLayout root: four image buttons, a
 * floating action button, a Slider, five text views and a FrameLayout container. The single
 * constructor stores each view as given along with a layoutType. getRoot returns the same root
 * whatever that number is, so layoutType only records the source layout and never changes
 * behaviour here.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ExtendedPlayerControlsBinding implements ViewBinding {

  // Tells which of the merged layouts the fields belong to
  public final int layoutType;

  /**
   * Typed as ConstraintLayout, unlike the loosely typed roots elsewhere, so getRoot needs no cast.
   */
  public final ConstraintLayout rootView;

  public final AppCompatImageButton firstImageButton;

  public final FloatingActionButton button;

  public final AppCompatImageButton secondImageButton;

  /**
   * A Material Slider rather than a platform SeekBar, so callers use the Slider listener and value
   * APIs.
   */
  public final Slider seekBar;

  public final AppCompatImageButton thirdImageButton;

  public final AppCompatImageButton fourthImageButton;

  public final MaterialTextView currentTimeText;

  public final MaterialTextView totalTimeText;

  public final MaterialTextView thirdText;

  public final MaterialTextView fourthText;

  public final MaterialTextView fifthText;

  public final FrameLayout container;

  /**
   * Arguments are stored in the order given. Views of the same class, such as the four image
   * buttons or five text views, can be swapped without any compile error, so argument order must
   * match the layout.
   */
  public ExtendedPlayerControlsBinding(
    final ConstraintLayout rootView,
    final AppCompatImageButton firstImageButton,
    final FloatingActionButton button,
    final AppCompatImageButton secondImageButton,
    final Slider seekBar,
    final AppCompatImageButton thirdImageButton,
    final AppCompatImageButton fourthImageButton,
    final MaterialTextView currentTimeText,
    final MaterialTextView totalTimeText,
    final MaterialTextView thirdText,
    final MaterialTextView fourthText,
    final MaterialTextView fifthText,
    final FrameLayout container,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.firstImageButton = firstImageButton;
    this.button = button;
    this.secondImageButton = secondImageButton;
    this.seekBar = seekBar;
    this.thirdImageButton = thirdImageButton;
    this.fourthImageButton = fourthImageButton;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return rootView, so any layoutType value gives the same root.
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

}
