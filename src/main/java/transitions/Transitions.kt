package transitions

import com.bumptech.glide.load.DataSource

/** A transition for a loaded image. */
interface ViewTransition

/** Picks the transition for a resource by where it came from. */
interface TransitionProvider {
    fun resolveCache(source: DataSource, isFirstResource: Boolean): ViewTransition
}

/** Cross-fades the new image over the old one for [duration] ms. */
class CrossFade(@JvmField val duration: Int) : ViewTransition {
    constructor(other: CrossFade) : this(other.duration)
}

/** No transition at all. */
class NoOpTransition private constructor() : ViewTransition {
    companion object {
        @JvmField
        val instance = NoOpTransition()
    }
}
