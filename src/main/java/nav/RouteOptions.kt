/*
 * Holds navigation options as plain values: a finished set, and a mutable builder whose flags
 * start off and whose ids start at -1.
 */
package nav

/** NavOptions (the values the builder DSL sets). */
class RouteOptions(
    @JvmField val singleTop: Boolean, @JvmField val restoreState: Boolean, @JvmField val popUpToId: Int,
    @JvmField val popUpToInclusive: Boolean, @JvmField val popUpToSaveState: Boolean,
    @JvmField val enterAnim: Int, @JvmField val exitAnim: Int, @JvmField val popEnterAnim: Int, @JvmField val popExitAnim: Int
)

/** NavOptionsBuilder. */
class RouteOptionsBuilder {
    @JvmField var singleTop = false
    /**
     * -1 is the unset value, as it is for the animations.
     */
    @JvmField var popUpToId = -1
    @JvmField var saveState = false
    @JvmField val anim = Anim()

    class Anim {
        @JvmField var enter = -1
        @JvmField var exit = -1
    }
}
