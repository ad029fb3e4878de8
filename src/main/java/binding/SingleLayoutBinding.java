package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import q5.ViewBinding;

/**
 * Binds only the root LinearLayout. Child views must be found from it.
 */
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

}
