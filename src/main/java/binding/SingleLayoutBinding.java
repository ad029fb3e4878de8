/*
 * Wraps an inflated LinearLayout with no child references, and getRoot returns it.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import com.elnotor.v4appprofree.R;
import androidx.viewbinding.ViewBinding;

public final class SingleLayoutBinding implements ViewBinding {

  public final LinearLayout rootView;

  public SingleLayoutBinding(final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The splash layout: a LinearLayout with nothing bound. */
  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent so the view comes back unattached. The cast throws
    // ClassCastException if the layout's root is not a LinearLayout.
    return new SingleLayoutBinding((LinearLayout) inflater.inflate(R.layout.activity_splash, null, false));
  }
}
