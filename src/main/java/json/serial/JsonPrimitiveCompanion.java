/*
 * Returns the static JsonPrimitiveSerializer.INSTANCE and creates no new serializer.
 */
package json.serial;

public final class JsonPrimitiveCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return kotlinx.serialization.json.JsonPrimitiveSerializer.INSTANCE;
   }
}
