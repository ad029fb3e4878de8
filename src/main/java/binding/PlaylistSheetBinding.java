/*
 * Holds three child views under a root for many layouts, with layoutType telling getRoot which
 * class to cast the root to. Two factory methods do checked lookups. inflate builds layout 1 from
 * the playlist-creation sheet with a ScrollView root. inflateNowPlayingScreenItem builds layout 15
 * from a preference item, adds it to a parent and then checks its children. Typed constructors fix
 * layouts 2, 4, 13 and 14. Some of them take more views than the binding keeps, so only three
 * children are ever reachable.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.cheonjaeung.powerwheelpicker.android.WheelPicker;
import com.elnotor.v4appprofree.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class PlaylistSheetBinding implements ViewBinding {

  // Tells which of the merged layouts the fields belong to
  public final int layoutType;

  public final ViewGroup rootView;

  /**
   * Holds a text input, seek bar, image view or wheel picker, depending on the layout.
   */
  public final View searchView;

  public final View tvCreate;

  public final View tvTitle;

  public PlaylistSheetBinding(
    final ViewGroup rootView,
    final View searchView,
    final View tvCreate,
    final View tvTitle,
    final int layoutType
  ) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.searchView = searchView;
    this.tvCreate = tvCreate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This mapping has sixteen explicit cases. For example, 1 means ScrollView (from inflate), 2
    // means NestedScrollView and 15 means ConstraintLayout (from the item factory), while any
    // other value falls to FrameLayout. A root of a different class throws ClassCastException
    // here.
    switch (layoutType) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ScrollView) rootView;
      case 2:
        return (NestedScrollView) rootView;
      case 3:
        return (CollapsingToolbarLayout) rootView;
      case 4:
        return (LinearLayout) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      case 6:
        return (FrameLayout) rootView;
      case 7:
        return (CoordinatorLayout) rootView;
      case 8:
        return (ConstraintLayout) rootView;
      case 9:
        return (FrameLayout) rootView;
      case 10:
        return (ConstraintLayout) rootView;
      case 11:
        return (LinearLayout) rootView;
      case 12:
        return (ConstraintLayout) rootView;
      case 13:
        return (ConstraintLayout) rootView;
      case 14:
        return (LinearLayout) rootView;
      case 15:
        return (ConstraintLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  @NonNull
  public static PlaylistSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and returned unattached. The root must be a ScrollView because of
    // the cast applied when building the binding.
    final View root = inflater.inflate(R.layout.bottom_sheet_create_playlist, null, false);
    // id always tracks the current lookup, so if tv_create is missing, the exception after the
    // nested ifs names tv_create.
    int id = R.id.search_view;
    final TextInputEditText searchView = (TextInputEditText) ViewBindings.findChildViewById(root, id);
    if (searchView != null) {
      id = R.id.tv_create;
      final TextView tvCreate = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvCreate != null) {
        id = R.id.tv_title;
        final TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
        if (tvTitle != null) {
          return new PlaylistSheetBinding((ScrollView) root, searchView, tvCreate, tvTitle, 1);
        }
      }
    }
    final var name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  // Inflates the item and attaches it to the given parent
  @NonNull
  public static PlaylistSheetBinding inflateNowPlayingScreenItem(
    @NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent
  ) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching yet. The explicit addView then attaches it.
    final View root = inflater.inflate(R.layout.preference_now_playing_screen_item, parent, false);
    // The view is added before its children are checked, so if a required child is missing, the
    // exception is thrown with the view already in parent.
    parent.addView(root);
    int id = R.id.image;
    final AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
    if (image != null) {
      id = R.id.pro_text;
      final MaterialTextView proText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
      if (proText != null) {
        id = R.id.title;
        final MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(root, id);
        if (title != null) {
          // image, pro_text and title are stored in searchView, tvCreate and tvTitle respectively,
          // under layoutType 15, which getRoot treats as a ConstraintLayout.
          return new PlaylistSheetBinding((ConstraintLayout) root, image, proText, title, 15);
        }
      }
    }
    final var name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Layout 4: a seek bar in searchView, a checkbox in tvTitle and a text view in tvCreate. tvTitle
   * comes before tvCreate in the parameters.
   */
  public PlaylistSheetBinding(
    final LinearLayout rootView,
    final AppCompatSeekBar searchView,
    final MaterialCheckBox tvTitle,
    final MaterialTextView tvCreate
  ) {
    this.layoutType = 4;
    this.rootView = rootView;
    this.searchView = searchView;
    this.tvTitle = tvTitle;
    this.tvCreate = tvCreate;
  }

  /**
   * Layout 14 has the same root class and parameter count as layout 4 but a different order. Here
   * the checkbox comes first and an image view goes into searchView.
   */
  public PlaylistSheetBinding(
    final LinearLayout rootView,
    final MaterialCheckBox tvTitle,
    final AppCompatImageView searchView,
    final MaterialTextView tvCreate
  ) {
    this.layoutType = 14;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.searchView = searchView;
    this.tvCreate = tvCreate;
  }

  /**
   * Layout 13. extraText and extraMaterialText are accepted but not stored, so the binding gives
   * no access to them.
   */
  public PlaylistSheetBinding(
    final ConstraintLayout rootView,
    final MaterialButton tvTitle,
    final AppCompatImageView searchView,
    final MaterialTextView tvCreate,
    final TextView extraText,
    final MaterialTextView extraMaterialText
  ) {
    this.layoutType = 13;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.searchView = searchView;
    this.tvCreate = tvCreate;
  }

  /**
   * Layout 2 keeps only the three wheel pickers. The four rows and two labels are accepted and
   * dropped.
   */
  public PlaylistSheetBinding(
    final NestedScrollView rootView,
    final LinearLayout firstRow,
    final LinearLayout secondRow,
    final LinearLayout thirdRow,
    final LinearLayout fourthRow,
    final TextView firstLabel,
    final TextView secondLabel,
    final WheelPicker searchView,
    final WheelPicker tvCreate,
    final WheelPicker tvTitle
  ) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.searchView = searchView;
    this.tvCreate = tvCreate;
    this.tvTitle = tvTitle;
  }

}
