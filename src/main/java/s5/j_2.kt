package s5

/** Holds the database a framework open helper wraps, by kind. */
class j_2(@JvmField val kind: Int) {
    @JvmField
    var value: Any? = null
}
