/*
 * Holds the views of a player control panel under a ConstraintLayout root: four image buttons, a
 * play/pause floating action button, a Slider, three text views and a FrameLayout container. The
 * constructor stores them with a layoutType, and getRoot returns the root whatever that number is.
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

public final class PlayerControlsBinding implements ViewBinding {

  // Tells which of the merged layouts the fields belong to
  public final int layoutType;

  public final ConstraintLayout rootView;

  public final AppCompatImageButton firstImageButton;

  /**
   * A FloatingActionButton, so callers can change its icon through the FAB API.
   */
  public final FloatingActionButton playPauseButton;

  public final AppCompatImageButton secondImageButton;

  /**
   * A Material Slider, whose positions are floats within the slider's range.
   */
  public final Slider seekBar;

  public final AppCompatImageButton thirdImageButton;

  public final AppCompatImageButton fourthImageButton;

  public final MaterialTextView currentTimeText;

  public final MaterialTextView secondText;

  public final MaterialTextView thirdText;

  public final FrameLayout container;

  /**
   * Every argument is stored unchanged. Views of the same class, such as the four image buttons or
   * three text views, are told apart only by position.
   */
  public PlayerControlsBinding(
    final ConstraintLayout rootView,
    final AppCompatImageButton firstImageButton,
    final FloatingActionButton playPauseButton,
    final AppCompatImageButton secondImageButton,
    final Slider seekBar,
    final AppCompatImageButton thirdImageButton,
    final AppCompatImageButton fourthImageButton,
    final MaterialTextView currentTimeText,
    final MaterialTextView secondText,
    final MaterialTextView thirdText,
    final FrameLayout container,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.firstImageButton = firstImageButton;
    this.playPauseButton = playPauseButton;
    this.secondImageButton = secondImageButton;
    this.seekBar = seekBar;
    this.thirdImageButton = thirdImageButton;
    this.fourthImageButton = fourthImageButton;
    this.currentTimeText = currentTimeText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return rootView, so layoutType is informational only.
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

}
