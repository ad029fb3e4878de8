package filesystem

/** The paths a recursive listing found. */
class PathResult(@JvmField val paths: List<String>)

/** Receives the result of a path operation, with the operation's name. */
interface PathResultListener {
    fun onPathResult(result: PathResult, operation: String): Any?
}
