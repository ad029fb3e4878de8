package animation

/** Lottie shape keyframe animation over a mask path's keyframes. */
class ShapeAnimation(@JvmField val keyframes: List<*>)
