package kotlinx.coroutines.selects

/** SelectImplementation: g = trySelect(clause, result). */
abstract class b_2<R> {
    abstract fun g(clause: Any?, result: Any?): Boolean
}
