/*
 * Exposes kotlinx-serialization's internal serializer helpers as static calls that other code can
 * use. The file-level suppressions let it reach internal members and cast the serializers it gets
 * back to KSerializer<Any?>. The functions typed Nothing only throw the library's not-registered
 * or not-found errors, so a caller can use them as expressions in a failing branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package builtins

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.compiledSerializerImpl
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.platformSpecificSerializerNotRegistered

/** kotlinx-serialization's internal serializer lookups (Platform.kt, AbstractPolymorphicSerializer.kt). */
object SerializerLookup {
    @JvmStatic
    fun throwSubtypeNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing =
        kotlinx.serialization.internal.throwSubtypeNotRegistered(subClassName, baseClass)

    /**
     * The cast only widens the static type, so a null lookup result stays null for the caller to
     * handle.
     */
    @JvmStatic
    fun compiledSerializer(kClass: KClass<*>): KSerializer<Any?>? = kClass.compiledSerializerImpl() as KSerializer<Any?>?

    @JvmStatic
    fun compiledSerializerWithArgs(kClass: KClass<*>, vararg args: KSerializer<*>): KSerializer<Any?>? =
        kClass.constructSerializerForGivenTypeArgs(*(args as Array<KSerializer<Any?>>)) as KSerializer<Any?>?

    @JvmStatic
    fun throwSerializerNotFound(kClass: KClass<*>): Nothing = kClass.platformSpecificSerializerNotRegistered()

    /**
     * Returns the class behind the type's classifier, for use with the lookups above.
     */
    @JvmStatic
    fun kclassOf(type: KType): KClass<*> = type.kclass()
}
