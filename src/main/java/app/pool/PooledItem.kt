package app.pool

/** An item kept by [ObjectPool.push]. */
open class PooledItem
