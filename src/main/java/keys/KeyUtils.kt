package keys

/**
 * Keys the code keeps encoded. Their encoded values are not part of this tree and no decoder is
 * written: the value passes through as given.
 */
object KeyUtils {
    @JvmStatic
    fun toKey(value: String): String = value
}
