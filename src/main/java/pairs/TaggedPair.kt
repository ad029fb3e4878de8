package pairs

/** A mutable pair whose meaning depends on [kind]. */
class TaggedPair(@JvmField val kind: Int, @JvmField var first: Any?, @JvmField var second: Any?)
