/*
 * Receives a whole list at once, whatever its element type.
 */
package app.consumer

interface ListConsumer {
    fun accept(list: ArrayList<*>)
}
