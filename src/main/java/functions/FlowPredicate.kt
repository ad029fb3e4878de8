package functions

/** The test of a dropWhile / takeWhile operator. */
fun interface FlowPredicate {
    suspend fun invoke(value: Any?): Boolean
}
