package masks

import animation.ShapeAnimation

/** A Lottie mask: its path keyframes and its opacity. */
class MaskSpec(@JvmField val path: Keyframes, @JvmField val opacity: Keyframes) {
    class Keyframes(@JvmField val keyframes: List<*>) {
        fun createAnimation(): Any = ShapeAnimation(keyframes)
    }
}
