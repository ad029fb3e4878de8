/*
 * Joins Encoder and CompositeEncoder, adding a JsonElement setter and a cj.b_2 accessor.
 */
package json.serial;

public interface JsonTreeEditor extends kotlinx.serialization.encoding.Encoder, kotlinx.serialization.encoding.CompositeEncoder {
   void setElement(JsonElement newVal);

   cj.b_2 toContainer();
}
