package resource

/** A decoded resource. */
interface Resource {
    fun get(): Any?
}
