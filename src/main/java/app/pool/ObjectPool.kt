/*
 * Keeps a fixed-capacity stack of reusable instances: release and push add on top, acquire pops
 * the newest and clears its slot, and a full pool drops new items.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class ObjectPool<T : Any> @JvmOverloads constructor(maxPoolSize: Int = 256) : Pool<T> {
  init {
    require(maxPoolSize > 0) { "The max pool size must be > 0" }
  }

  val items: Array<Any?> = arrayOfNulls(maxPoolSize)
  var poolSize = 0

  fun push(item: PooledItem) {
    if (poolSize < items.size) {
      items[poolSize++] = item
    }
  }

  override fun release(instance: T): Boolean {
    // Releasing an instance already in the pool throws; push skips this check.
    if (items.any { it === instance }) {
      throw IllegalStateException("Already in the pool!")
    } else if (poolSize < items.size) {
      items[poolSize++] = instance
      return true
    }

    return false
  }

  @Suppress("UNCHECKED_CAST")
  override fun acquire(): T? {
    if (poolSize > 0) {
      val result = items[--poolSize]
      items[poolSize] = null
      return result as T
    }

    return null
  }
}
