package model

/** An object kept in a pool for reuse. */
class PooledItem
