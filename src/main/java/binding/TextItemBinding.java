/*
 * Wraps a ConstraintLayout row and keeps one of its text views, and getRoot returns the row.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final MaterialTextView textView;

  /**
   * imageView and secondTextView are accepted but not stored, so only textView is reachable
   * through the binding.
   */
  public TextItemBinding(
    final ConstraintLayout rootView,
    final ImageView imageView,
    final MaterialTextView textView,
    final MaterialTextView secondTextView
  ) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
