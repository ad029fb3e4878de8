package app.pairs

/** A window index with its media period id. */
class PairHolder(@JvmField val index: Int, @JvmField val value: Any?)
