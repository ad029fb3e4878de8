package json.serial;

/**
 * Implementers supply both toElement and toContainer, on top of the two inherited interfaces.
 */
public interface JsonTreeNode extends aj.c_2, aj.a_2 {
   JsonElement toElement();

   cj.b_2 toContainer();
}
