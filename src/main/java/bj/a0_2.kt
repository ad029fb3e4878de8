package bj

/** kotlinx-serialization's serializer of an object, with the object's annotations. */
class a0_2(@JvmField val serialName: String, @JvmField val objectInstance: Any, @JvmField val annotations: List<Annotation> = emptyList())
