/*
 * Joins Decoder and CompositeDecoder, adding a JsonElement accessor and a cj.b_2 accessor.
 */
package json.serial;

public interface JsonTreeNode extends kotlinx.serialization.encoding.Decoder, kotlinx.serialization.encoding.CompositeDecoder {
   JsonElement toElement();

   cj.b_2 toContainer();
}
