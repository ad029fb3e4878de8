/*
 * When the animation ends, removes a bitmap snapshot from a container's overlay and makes a bottom
 * navigation view visible again. The start, cancel and repeat callbacks do nothing.
 */
package app.dispatch2;

import android.animation.Animator;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import code.com.music.app.views.TintedBottomNavigationView;

public final class TransitionEndListener implements Animator.AnimatorListener {

    public final ViewGroup container;
    public final BitmapDrawable overlayDrawable;
    public final TintedBottomNavigationView navView;

    public TransitionEndListener(
            ViewGroup container,
            BitmapDrawable overlayDrawable,
            TintedBottomNavigationView navView
    ) {
        this.container = container;
        this.overlayDrawable = overlayDrawable;
        this.navView = navView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Not used.
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The framework also calls onAnimationEnd after a cancel, so this cleanup runs whether the
        // animation finishes or is cancelled.
        container.getOverlay().remove(overlayDrawable);
        navView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Not used.
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Not used.
    }
}
