package app.threads

/** A thread factory that can enforce a strict network policy and report failures. */
class TaskThreadFactory(@JvmField val strictMode: Boolean, @JvmField val exceptionHandler: Any?)
