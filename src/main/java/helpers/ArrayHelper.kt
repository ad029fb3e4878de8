package helpers

/** Stand-in for the stdlib's internal collection error helpers (not public API). */
object ArrayHelper {
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun <T> asList(array: Array<out T>): List<T> = array.asList()
}
