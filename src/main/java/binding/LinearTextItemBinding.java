/*
 * Pairs a LinearLayout root with one TextView, and getRoot returns that root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTextItemBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView textView;

  /**
   * Both references are kept as passed. Callers build the binding themselves after finding the
   * views.
   */
  public LinearTextItemBinding(final LinearLayout rootView, final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
