package com.google.common.reflect

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Type

/** Guava Types.disallowPrimitiveType. */
object d0_2 {
    @JvmStatic
    fun b(types: Array<Type>, usedAs: String) {
        for (type in types) {
            if (type is Class<*>) require(!type.isPrimitive) { "Primitive type '$type' used as $usedAs" }
        }
    }
}

/** Guava Types.NativeTypeVariableEquals: whether type variables compare only with their own kind. */
object z_2 {
    @JvmField
    val a = false
}

/** Guava's type-variable proxy handler; a is the variable it stands for. */
class c0_2(@JvmField val a: b0_2) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? =
        a.javaClass.getMethod(method.name, *method.parameterTypes).invoke(a, *(args ?: emptyArray()))
}
