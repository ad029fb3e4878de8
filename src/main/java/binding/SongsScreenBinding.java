/*
 * One binding class serves two screen layouts, and layoutType records which one a given instance
 * came from. bind() resolves the views of the CoordinatorLayout-rooted layout and uses the first
 * constructor, which sets layoutType 1. The second constructor takes the views of a
 * ConstraintLayout-rooted layout and sets layoutType 0. getRoot uses layoutType to choose whether
 * root or actionButton is the view to return. Field names are shared across both layouts, so a
 * field such as playButton can hold a different kind of view in each.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.elnotor.v4appprofree.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SongsScreenBinding implements ViewBinding {
  // 0: layout with a ConstraintLayout root, 1: layout with a CoordinatorLayout root
  public final int layoutType;
  /**
   * Under layoutType 1 this holds the cl_empty view, not the view getRoot returns.
   */
  public final ConstraintLayout root;

  /**
   * Sets layoutType 1, so getRoot later returns actionButton cast to CoordinatorLayout;
   * actionButton must therefore be the screen's root view.
   */
  public SongsScreenBinding(CoordinatorLayout actionButton, ConstraintLayout root,
      LinearLayout emptyLayout, LinearLayout nextButton, ImageView backButton,
      ShapeableImageView coordinatorView, ImageView playButton, ProgressBar progress,
      RecyclerView songsView, TextView addText, TextView songCountText, TextView titleText) {
    this.layoutType = 1;
    this.actionButton = actionButton;
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.nextButton = nextButton;
    this.backButton = backButton;
    this.coordinatorView = coordinatorView;
    this.playButton = playButton;
    this.progress = progress;
    this.songsView = songsView;
    this.addText = addText;
    this.songCountText = songCountText;
    this.titleText = titleText;
  }

  /**
   * @throws NullPointerException if a required view is missing from the layout.
   */
  public static SongsScreenBinding bind(View rootView) {
      int id;
      missingId:
      {
          // Each lookup assigns id before searching, so the exception after the block reports the
          // first required view that was absent. findChildViewById searches below rootView.
          id = R.id.cl_empty;
          ConstraintLayout clEmpty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
          if (clEmpty == null) {
              break missingId;
          }
          // rootView must be a CoordinatorLayout, or this cast throws ClassCastException. It runs
          // after the cl_empty check, so a missing cl_empty is reported before a wrong root type.
          CoordinatorLayout coordinatorView = (CoordinatorLayout) rootView;

          id = R.id.empty;
          LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (emptyLayout == null) {
              break missingId;
          }

          id = R.id.img_back;
          ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (imgBack == null) {
              break missingId;
          }

          id = R.id.img_cover;
          ShapeableImageView imgCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
          if (imgCover == null) {
              break missingId;
          }

          // img_up is passed in the playButton position of the constructor.
          id = R.id.img_up;
          ImageView imgUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (imgUp == null) {
              break missingId;
          }

          id = R.id.ll_action_bar;
          LinearLayout actionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (actionBar == null) {
              break missingId;
          }

          // ll_cover is looked up and checked, so its absence still fails the bind, but it is not
          // passed to the constructor.
          id = R.id.ll_cover;
          LinearLayout coverView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (coverView == null) {
              break missingId;
          }

          id = R.id.progressIndicator;
          ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
          if (progress == null) {
              break missingId;
          }

          id = R.id.recyclerView;
          RecyclerView songsView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
          if (songsView == null) {
              break missingId;
          }

          id = R.id.tv_add;
          TextView addText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (addText == null) {
              break missingId;
          }

          id = R.id.tv_songs;
          TextView songCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (songCountText == null) {
              break missingId;
          }

          id = R.id.tv_title;
          TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (titleText == null) {
              break missingId;
          }

          // Arguments follow the constructor's order: the root view is actionButton, cl_empty becomes
          // root, the empty view emptyLayout and the action bar nextButton.
          return new SongsScreenBinding(coordinatorView, clEmpty, emptyLayout, actionBar, imgBack, imgCover, imgUp, progress, songsView, addText, songCountText, titleText);
      }
      // getResourceName resolves the failed id to its resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
  }
    /**
     * These final fields are assigned by both constructors. Their types are broad enough to accept
     * the views of either layout; for example, coordinatorView takes a ShapeableImageView in one
     * and a FloatingActionButton in the other.
     */
    public final View actionButton;
    public final ImageView coordinatorView;
    public final View emptyLayout;
    public final View playButton;
    public final View nextButton;
    public final ImageView backButton;
    public final View progress;
    public final View songsView;
    public final TextView addText;
    public final TextView songCountText;
    public final View titleText;

    /**
     * Sets layoutType 0, so getRoot returns the ConstraintLayout passed here as root.
     */
    public SongsScreenBinding(ConstraintLayout root, AppCompatImageButton actionButton, FloatingActionButton coordinatorView, AppCompatImageButton emptyLayout, Slider playButton, AppCompatImageButton nextButton, AppCompatImageButton backButton, MaterialTextView progress, MaterialTextView songsView, MaterialTextView addText, MaterialTextView songCountText, FrameLayout titleText)
    {
        this.layoutType = 0;
        this.root = root;
        this.actionButton = actionButton;
        this.coordinatorView = coordinatorView;
        this.emptyLayout = emptyLayout;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.progress = progress;
        this.songsView = songsView;
        this.addText = addText;
        this.songCountText = songCountText;
        this.titleText = titleText;
    }

    @Override
  public View getRoot() {
    // The default branch covers layoutType 1 from the first constructor.
    switch (layoutType) {
      case 0:
        return root;
      default:
        return (CoordinatorLayout) actionButton;
    }
  }
}
