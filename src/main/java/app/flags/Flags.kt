package app.flags

/** Flag values by key. */
class FlagStore {
    private val values = HashMap<Int, Int>()

    fun set(key: Int, value: Int) {
        values[key] = value
    }

    fun get(key: Int): Int = values[key] ?: 0
}

/** Builds a set of flags into its store. */
class FlagsBuilder {
    @JvmField
    var store: Any? = FlagStore()
}
