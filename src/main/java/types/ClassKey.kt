package types

/** The class a contextual serializer is registered for. */
typealias ClassKey = kotlin.reflect.KClass<*>
