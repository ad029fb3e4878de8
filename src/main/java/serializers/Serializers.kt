package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/** A serial descriptor that carries annotations of its own. */
interface AnnotatedDescriptor {
    val annotations: List<*>
}

/** A class descriptor read element by element. */
interface SerialDescriptorInfo {
    val elementNames: Array<String>
    fun elementDescriptor(index: Int): SerialDescriptor
}

/** kotlinx-serialization's serializer of a Triple, with its three element serializers. */
class TripleSerializer<A, B, C>(@JvmField val first: KSerializer<A>, @JvmField val second: KSerializer<B>, @JvmField val third: KSerializer<C>)
