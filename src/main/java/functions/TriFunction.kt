package functions

/** A three-argument function (kotlinx-coroutines' select registration/process-result/cancellation functions). */
typealias TriFunction = (Any?, Any?, Any?) -> Any?
