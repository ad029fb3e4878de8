package app.support

/** A key that is interned so equal keys share one instance. */
open class Key
