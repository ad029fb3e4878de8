/*
 * Moves a bitmap drawable vertically with an Int animation while keeping it as wide as the
 * navigation view and exactly as tall. Each frame sets the top to the animated value and the
 * bottom to that top plus the view's height; both modes run the same code.
 */
package app.dispatch2

import android.animation.ValueAnimator
import android.graphics.drawable.BitmapDrawable
import code.com.music.app.views.TintedBottomNavigationView

class NavBoundsAnimationListener(
    val drawable: BitmapDrawable,
    val navView: TintedBottomNavigationView,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            MODE_TOP -> {
                val top = animation.animatedValue as Int
                val left: Int = navView.left
                val right: Int = navView.right
                // Example: an animated value of 40 with a view height of 56 gives bounds from 40
                // to 96.
                val bottom: Int = navView.height + top
                drawable.setBounds(left, top, right, bottom)
            }
            else -> {
                val top = animation.animatedValue as Int
                val left: Int = navView.left
                val right: Int = navView.right
                val bottom: Int = navView.height + top
                drawable.setBounds(left, top, right, bottom)
            }
        }
    }

    companion object {
        private const val MODE_TOP = 0
    }
}
