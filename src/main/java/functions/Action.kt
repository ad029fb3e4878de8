package functions

/** A no-argument callback; Kotlin lambdas `() -> Unit` are passed where it is expected. */
typealias Action = () -> Unit
