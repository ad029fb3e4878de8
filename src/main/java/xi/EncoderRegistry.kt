package xi

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/** kotlinx-serialization's internal serializer caches (SerializersCache), answered through its public lookups. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object EncoderRegistry {
    class SerializerCache(private val nullable: Boolean) {
        fun findSerializer(kClass: KClass<*>): KSerializer<Any?>? =
            (kClass.serializerOrNull() as KSerializer<Any?>?)?.let { if (nullable) (it as KSerializer<Any>).nullable as KSerializer<Any?> else it }

        fun findSerializerWithArgs(kClass: KClass<*>, types: List<KType>): Result<KSerializer<Any?>?> =
            runCatching { EmptySerializersModule().serializer(kClass, types.map { serializer(it) }, nullable) }
    }

    @JvmField val serializersCache = SerializerCache(false)
    @JvmField val nullableSerializersCache = SerializerCache(true)
    @JvmField val parametrizedSerializersCache = SerializerCache(false)
    @JvmField val nullableParametrizedSerializersCache = SerializerCache(true)
}
