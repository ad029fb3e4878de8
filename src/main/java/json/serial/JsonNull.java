/*
 * Singleton JSON null whose content is the literal text null, which is therefore also its toString
 * result. serializer() returns the static JsonNullSerializer instance.
 */
package json.serial;

@kotlinx.serialization.Serializable(
   with = kotlinx.serialization.json.JsonNullSerializer.class
)
public final class JsonNull extends JsonPrimitive {
   public static final JsonNull INSTANCE = new JsonNull();

   public final kotlinx.serialization.KSerializer serializer() {
      return kotlinx.serialization.json.JsonNullSerializer.INSTANCE;
   }

   @Override
   public final String content() {
      return "null";
   }
}
