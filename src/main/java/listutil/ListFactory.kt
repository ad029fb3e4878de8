/*
 * Builds a list of an array's items, in their order.
 */
package listutil

object ListFactory {
    @JvmStatic
    fun <T> fromArray(items: Array<T>): List<T> = listOf(*items)
}
