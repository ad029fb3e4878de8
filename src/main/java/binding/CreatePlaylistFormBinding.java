/*
 * Holds the views of a form made of a text input, OK and Cancel buttons and four checkboxes, all
 * under one root group. layoutType records which layout those views came from, and getRoot
 * switches on it to cast the root to that layout's root class. The general constructor lets the
 * caller choose layoutType, while the typed constructor fixes it at 0 with a LinearLayout root.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class CreatePlaylistFormBinding implements ViewBinding {

  // Tells which of the merged layouts the fields belong to
  public final int layoutType;

  public final ViewGroup rootView;

  public final View editText;

  public final View btnOk;

  public final View checkbox1;

  public final View checkbox2;

  public final View checkbox3;

  public final View checkbox4;

  public final View btnCancel;

  /**
   * The caller's layoutType must match rootView's class: 1 and 2 need a ConstraintLayout, and 0 or
   * any other value needs a LinearLayout. Otherwise getRoot throws ClassCastException.
   */
  public CreatePlaylistFormBinding(
    final ViewGroup rootView,
    final View editText,
    final View btnOk,
    final View btnCancel,
    final View checkbox1,
    final View checkbox2,
    final View checkbox3,
    final View checkbox4,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.editText = editText;
    this.btnOk = btnOk;
    this.btnCancel = btnCancel;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Each branch returns the same object and only checks its class. For example, layoutType 2
    // with a LinearLayout root fails here rather than at construction.
    switch (layoutType) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * btnCancel is the last parameter here but the fourth in the general constructor, so positional
   * arguments are not interchangeable between the two.
   */
  public CreatePlaylistFormBinding(
    final LinearLayout rootView,
    final TextInputEditText editText,
    final MaterialButton btnOk,
    final MaterialCheckBox checkbox1,
    final MaterialCheckBox checkbox2,
    final MaterialCheckBox checkbox3,
    final MaterialCheckBox checkbox4,
    final MaterialButton btnCancel
  ) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.editText = editText;
    this.btnOk = btnOk;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.btnCancel = btnCancel;
  }

}
