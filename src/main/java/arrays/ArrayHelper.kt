/*
 * Views an array as a list that reads through to it.
 */
package arrays

object ArrayHelper {
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
