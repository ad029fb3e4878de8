/*
 * Holds the scroll-view root of the song details sheet and its eight text fields for the file's
 * details. It looks nothing up; whoever builds it passes each view to the public constructor and
 * reads them back through the fields.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for bottom_sheet_song_detail: the song file details sheet.
 */
public final class BottomSheetSongDetailBinding implements ViewBinding {

  public final ScrollView rootView;
  public final TextView bitrate;
  public final TextView dateModified;
  public final TextView fileFormat;
  public final TextView fileName;
  public final TextView filePath;
  public final TextView fileSize;
  public final TextView samplingRate;
  public final TextView trackLength;

  /**
   * Views are stored as given with no null or type checks; since all eight text parameters share
   * one type, swapping two compiles and shows values in the wrong place.
   */
  public BottomSheetSongDetailBinding(ScrollView rootView, TextView bitrate, TextView dateModified,
      TextView fileFormat, TextView fileName, TextView filePath, TextView fileSize,
      TextView samplingRate, TextView trackLength) {
    this.rootView = rootView;
    this.bitrate = bitrate;
    this.dateModified = dateModified;
    this.fileFormat = fileFormat;
    this.fileName = fileName;
    this.filePath = filePath;
    this.fileSize = fileSize;
    this.samplingRate = samplingRate;
    this.trackLength = trackLength;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
