/*
 * An ApiResult variant holding an exception, printed as Error(error=...).
 */
package app.network

data class ErrorResult(val error: Exception) : ApiResult() {
    override fun toString(): String = "Error(error=$error)"
}
