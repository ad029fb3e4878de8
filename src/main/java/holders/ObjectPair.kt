package holders

/** Two captured values of a posted task. */
class ObjectPair(@JvmField val first: Any?, @JvmField val second: Any?)
