package sizing

/** ExtendedFloatingActionButton's size source for MATCH_PARENT. */
interface SizeProvider {
    fun getWidth(): Int
    fun getHeight(): Int
}
