package pool

/** A pool that hands out and takes back instances. */
interface Pool {
    fun acquire(): Any?
    fun release(instance: Any?): Boolean
}

/** A fixed-size pool over an array. */
open class SimplePool(maxPoolSize: Int) : Pool {
    private val items = arrayOfNulls<Any>(maxPoolSize)
    private var size = 0

    override fun acquire(): Any? {
        if (size == 0) return null
        val item = items[--size]
        items[size] = null
        return item
    }

    override fun release(instance: Any?): Boolean {
        check((0 until size).none { items[it] === instance }) { "Already in the pool!" }
        if (size == items.size) return false
        items[size++] = instance
        return true
    }
}
