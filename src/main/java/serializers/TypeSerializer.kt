package serializers

typealias TypeSerializer = kotlinx.serialization.KSerializer<Any?>
