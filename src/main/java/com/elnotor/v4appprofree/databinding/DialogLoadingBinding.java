/*
 * View binding for dialog_loading, whose root view must be a FrameLayout; inflate builds it
 * unattached, and getRoot returns that root.
 */
package com.elnotor.v4appprofree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnotor.v4appprofree.R;

/** The short "loading" dialog shown before an interstitial (dialog_loading). */
public final class DialogLoadingBinding implements ViewBinding {

  public final FrameLayout rootView;

  public DialogLoadingBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root gets no parent layout params, and the
    // caller attaches it. A layout root other than a FrameLayout fails here with a
    // ClassCastException.
    return new DialogLoadingBinding((FrameLayout) inflater.inflate(R.layout.dialog_loading, null, false));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
