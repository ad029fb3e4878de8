/*
 * Holds four child views under a root for several layouts. layoutType tells getRoot which class to
 * cast the root to. Two constructors take layoutType from the caller, and three typed ones fix it
 * at 0 (ScrollView root), 1 (LinearLayout) or 2 (ConstraintLayout). Child fields are typed as View
 * because each layout stores different widget classes in them.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import code.com.music.app.views.insets.InsetsRecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SliderSettingsBinding implements ViewBinding {

  // Tells which of the merged layouts the fields belong to
  public final int layoutType;

  public final ViewGroup rootView;

  public final View sliderRandom;

  public final View myFragId;

  public final View title;

  public final View value;

  /**
   * The caller-supplied layoutType must agree with rootView's class, or getRoot throws
   * ClassCastException.
   */
  public SliderSettingsBinding(
    final ViewGroup rootView,
    final View title,
    final View value,
    final MaterialTextView sliderRandom,
    final View myFragId,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.title = title;
    this.value = value;
    this.sliderRandom = sliderRandom;
    this.myFragId = myFragId;
  }

  @Override
  @NonNull
  public View getRoot() {
    // 0 maps to ScrollView, 2 and 4 to ConstraintLayout, 3 to CoordinatorLayout, 6 to FrameLayout,
    // and 1, 5 or any other value to LinearLayout.
    switch (layoutType) {
      case 0:
        return (ScrollView) rootView;
      case 1:
        return (LinearLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (CoordinatorLayout) rootView;
      case 4:
        return (ConstraintLayout) rootView;
      case 5:
        return (LinearLayout) rootView;
      case 6:
        return (FrameLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Because rootView is a LinearLayout here, only layoutType 1, 5 or a value outside 0 to 6 lets
   * getRoot succeed. For example, passing 2 makes getRoot try to cast to ConstraintLayout and
   * throw.
   */
  public SliderSettingsBinding(
    final LinearLayout rootView,
    final ImageView sliderRandom,
    final View myFragId,
    final TextView title,
    final TextView value,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.sliderRandom = sliderRandom;
    this.myFragId = myFragId;
    this.title = title;
    this.value = value;
  }

  /**
   * Layout 2: a recycler view stored in value and two buttons in sliderRandom and myFragId.
   */
  public SliderSettingsBinding(
    final ConstraintLayout rootView,
    final InsetsRecyclerView value,
    final TextView title,
    final MaterialButton sliderRandom,
    final MaterialButton myFragId
  ) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.value = value;
    this.title = title;
    this.sliderRandom = sliderRandom;
    this.myFragId = myFragId;
  }

  /**
   * Layout 1: two Sliders stored in sliderRandom and myFragId, with text views for title and
   * value.
   */
  public SliderSettingsBinding(
    final LinearLayout rootView,
    final TextView title,
    final Slider sliderRandom,
    final Slider myFragId,
    final TextView value
  ) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.title = title;
    this.sliderRandom = sliderRandom;
    this.myFragId = myFragId;
    this.value = value;
  }

  /**
   * Layout 0 takes eight text views but keeps only four. The 1st, 3rd, 7th and 8th go to title,
   * value, sliderRandom and myFragId, and secondText, fourthText, fifthText and sixthText are
   * dropped.
   */
  public SliderSettingsBinding(
    final ScrollView rootView,
    final TextView title,
    final TextView secondText,
    final TextView value,
    final TextView fourthText,
    final TextView fifthText,
    final TextView sixthText,
    final TextView sliderRandom,
    final TextView myFragId
  ) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.title = title;
    this.value = value;
    this.sliderRandom = sliderRandom;
    this.myFragId = myFragId;
  }

}
