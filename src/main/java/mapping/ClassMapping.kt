/*
 * Gives the Java class object behind a Kotlin class reference.
 */
package mapping

import kotlin.reflect.KClass

object ClassMapping {
    @JvmStatic
    fun javaClassOf(kclass: KClass<*>): Class<*> = kclass.java
}
