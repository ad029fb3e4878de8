package b8

import bj.a0_2
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** The builder block of an object serializer's descriptor: it sets the object's annotations. */
class c_2(private val serializer: a0_2, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = serializer.annotations
    }
}
