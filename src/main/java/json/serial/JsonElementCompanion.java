/*
 * Returns the static JsonElementSerializer.INSTANCE and creates no new serializer.
 */
package json.serial;

public final class JsonElementCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return kotlinx.serialization.json.JsonElementSerializer.INSTANCE;
   }
}
