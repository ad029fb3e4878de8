package app.di.serializers

import app.core2.ResourceHolder

/** The serializers module with no contextual serializers (kotlinx-serialization's empty module). */
object TypeSerializers {
    @JvmField
    val DEFAULT = ResourceHolder()
}
