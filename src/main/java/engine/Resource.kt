package engine

/** A loaded resource as the transcoders pass it on. */
interface Resource {
    fun get(): Any?
}

/** One queued load of the engine. */
class LoadRequest
