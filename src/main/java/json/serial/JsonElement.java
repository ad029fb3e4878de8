/*
 * Abstract root of the JSON tree, serialized through JsonElementSerializer; Companion returns that
 * serializer.
 */
package json.serial;

@kotlinx.serialization.Serializable(
   with = kotlinx.serialization.json.JsonElementSerializer.class
)
public abstract class JsonElement {
   public static final JsonElementCompanion Companion = new JsonElementCompanion();
}
