package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Shared by the native-ad rows (a card or a row holding the ad view) and the Downloads header
 * (item_header_songs); layoutType tells them apart. Header fields are null in the ad rows.
 */
public final class CardBinding implements ViewBinding {

  public final int layoutType;

  public final ViewGroup root;

  public final View adView;

  public final View playAllButton;

  public final View shuffleButton;

  public final View sortButton;

  public final View searchBar;

  public final View songCount;

  /** An ad row: its root and the view the ad is shown in. */
  public CardBinding(ViewGroup root, View adView, int layoutType) {
    this.layoutType = layoutType;
    this.root = root;
    this.adView = adView;
    this.playAllButton = null;
    this.shuffleButton = null;
    this.sortButton = null;
    this.searchBar = null;
    this.songCount = null;
  }

  /** The Downloads header. */
  public CardBinding(LinearLayout root, View playAllButton, View shuffleButton, View sortButton,
      View searchBar, View songCount, int layoutType) {
    this.layoutType = layoutType;
    this.root = root;
    this.adView = null;
    this.playAllButton = playAllButton;
    this.shuffleButton = shuffleButton;
    this.sortButton = sortButton;
    this.searchBar = searchBar;
    this.songCount = songCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
