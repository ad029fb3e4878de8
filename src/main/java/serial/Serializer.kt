package serial

/** The name the tree gives kotlinx-serialization's KSerializer. */
typealias Serializer = kotlinx.serialization.KSerializer<Any?>
