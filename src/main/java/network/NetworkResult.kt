package network

/** The outcome of a network request as the screens react to it. */
abstract class NetworkResult<out T>

/** The request is still running. */
object LoadingResult : NetworkResult<Nothing>()

/** The request ended with nothing to show. */
object EmptyResult : NetworkResult<Nothing>()
