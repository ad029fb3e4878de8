/*
 * Looks up Throwable's public addSuppressed(Throwable) once through reflection and exposes it as a
 * static field. The field stays null when the runtime has no such method.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableSupport {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val throwableMethods: Array<Method> = Throwable::class.java.methods
        var m: Method? = null

        for (tempMethod in throwableMethods) {
            if (tempMethod.name == "addSuppressed") {
                // Checking for exactly one Throwable parameter, as well as the name, keeps any
                // other overload out.
                if (tempMethod.parameterTypes.count() == 1 &&
                    tempMethod.parameterTypes[0] == Throwable::class.java) {
                    m = tempMethod
                    break
                }
            }
        }

        // Looks for getSuppressed; the result is not kept
        for (tempMethod in throwableMethods) {
            if (tempMethod.name == "getSuppressed") {
                break
            }
        }

        addSuppressedMethod = m
    }
}
