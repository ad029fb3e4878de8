/*
 * Routes the AnimatorListener callbacks by a mode fixed at construction, casting target and
 * payload to the types that mode expects. Mode 0 takes a ViewGroup and a BitmapDrawable and
 * removes the drawable from the group's overlay when the animation ends. Mode 1, set by the second
 * constructor, takes a RotationState and a RotationController and advances the ring on each start
 * and repeat. Other modes take a ColorFragment and a ColorScheme and paint the fragment's root
 * background when the animation ends.
 */
package app.dispatch2;

import android.animation.Animator;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import code.com.music.app.fragments.player.color.ColorFragment;

import binding.ToolbarHostBinding;

import app.palette.ColorScheme;

import app.progress.RotationController;
import app.progress.RotationState;

/**
 * Shared animator listener. Mode 0 removes an overlay drawable, mode 1 drives a
 * rotating progress ring, any other mode applies a color to the fragment's view.
 */
public final class StateAnimatorListener implements Animator.AnimatorListener {
    public StateAnimatorListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The roles are swapped compared with the argument order: the controller goes into payload and
     * the state into target, matching the casts in the mode 1 branches.
     */
    public StateAnimatorListener(RotationController rotationController, RotationState rotationState) {
        this.mode = 1;
        this.payload = rotationController;
        this.target = rotationState;
    }

    private void ignoreStart(Animator anim) {}

    private void ignoreEnd(Animator anim) {}

    private void ignoreCancel(Animator anim) {}

    private void ignoreRepeat(Animator anim) {}

    private void ignoreOverlayStart(Animator anim) {}

    private void ignoreOverlayCancel(Animator anim) {}

    private void ignoreColorStart(Animator anim) {}

    private void ignoreColorCancel(Animator anim) {}

    @Override
    public void onAnimationCancel(Animator animator) {
        int mode = this.mode;
    }


    @Override
    public void onAnimationEnd(Animator animator) {
        // If the target or payload type does not match the mode, the cast throws
        // ClassCastException here.
        switch (this.mode) {
            case 0:
                ((ViewGroup) this.target).getOverlay().remove((BitmapDrawable) this.payload);
                break;
            case 1:
                break;
            default:
                // The background is set only when both the binding and its root view exist;
                // otherwise the end event is ignored.
                ToolbarHostBinding toolbarHostBinding = ((ColorFragment) this.target).getBinding();
                if (toolbarHostBinding != null) {
                    View view = toolbarHostBinding.rootView;
                    if (view != null) {
                        view.setBackgroundColor(((ColorScheme) this.payload).backgroundColor);
                        break;
                    }
                }
                break;
        }
    }


    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                RotationController rotationController = (RotationController) this.payload;
                RotationState rotationState = (RotationState) this.target;
                // Completes the cycle at full progress. It then copies the current trim and
                // rotation into the starting values, so the next cycle begins where this one
                // stopped.
                rotationController.applyTransformation(1.0f, rotationState, true);
                rotationState.startingStart = rotationState.startTrim;
                rotationState.startingEnd = rotationState.endTrim;
                rotationState.startingRotation = rotationState.rotation;
                // Colors cycle with wraparound; with 3 colors, index 2 moves to 0.
                rotationState.setColorIndex((rotationState.colorIndex + 1) % rotationState.colors.length);
                // While not finishing, each repeat adds one to rotationCount, which
                // onAnimationStart resets to 0.
                if (!rotationController.finishing) {
                    rotationController.rotationCount += 1.0f;
                    return;
                }
                // When finishing, the flag is cleared, the animator restarts with a 1332 ms
                // duration, and the arrow is hidden.
                rotationController.finishing = false;
                animator.cancel();
                animator.setDuration(1332L);
                animator.start();
                if (!rotationState.showArrow) {
                    return;
                }
                rotationState.showArrow = false;
                return;
            default:
                return;
        }
    }


    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                ((RotationController) this.payload).rotationCount = 0.0f;
                break;
            default:
                return;
        }
    }

    /**
     * Set once in a constructor; it picks which branch of each callback runs.
     */
    public final int mode;
    public final Object payload;
    public final Object target;

}
