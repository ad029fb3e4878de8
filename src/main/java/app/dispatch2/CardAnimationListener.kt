/*
 * Drives a MaterialCardView from ValueAnimator frames: in roundness mode each frame sets the
 * corner radius from a Float value; in any other mode it writes an Int value into the layout
 * width.
 */
package app.dispatch2

import android.animation.ValueAnimator
import com.google.android.material.card.MaterialCardView

class CardAnimationListener(
    val cardView: MaterialCardView,
    val animator: ValueAnimator,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The value is read from the stored animator rather than the animation argument, so both
        // must be the same animator.
        when (mode) {
            MODE_ROUNDNESS ->
                cardView.radius = animator.animatedValue as Float
            else -> {
                val lp = cardView.layoutParams ?:
                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                lp.width = animator.animatedValue as Int
                // Reassigning the same params object is what makes the view pick up the new width.
                cardView.layoutParams = lp
            }
        }
    }

    companion object {
        private const val MODE_ROUNDNESS = 0
    }
}
