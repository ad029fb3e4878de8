package json.serial;

/**
 * Implementers supply both setElement and toContainer, on top of the two inherited interfaces.
 */
public interface JsonTreeEditor extends aj.d_2, aj.b_2 {
   void setElement(JsonElement newVal);

   cj.b_2 toContainer();
}
