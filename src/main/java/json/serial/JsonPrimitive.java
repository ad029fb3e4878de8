/*
 * Abstract JSON primitive whose toString is its content(), which each subclass, such as JsonNull,
 * supplies. Companion returns JsonPrimitiveSerializer's instance.
 */
package json.serial;

@kotlinx.serialization.Serializable(
   with = kotlinx.serialization.json.JsonPrimitiveSerializer.class
)
public abstract class JsonPrimitive extends JsonElement {
   public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

   public abstract String content();

   @Override
   public String toString() {
      return this.content();
   }
}
