package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of a layout included in another one (DrawerHostBinding layout 1): only its root. */
public final class IncludedLayoutBinding implements ViewBinding {

  public final View rootView;

  public IncludedLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
