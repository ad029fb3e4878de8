package app.common

/** The "no value" marker passed to a select clause. */
class EmptyValue private constructor() {
    companion object {
        @JvmField
        val instance = EmptyValue()
    }
}
