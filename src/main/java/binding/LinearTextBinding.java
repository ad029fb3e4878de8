/*
 * Pairs a LinearLayout root with one TextView, and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView textView;

  /**
   * Stores both views exactly as given, with no lookup or checking.
   */
  public LinearTextBinding(final LinearLayout rootView, final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
