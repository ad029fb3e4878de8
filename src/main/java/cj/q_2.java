/*
 * Final subclass that adds nothing and passes both arguments to the superclass.
 */
package cj;

public final class q_2 extends b_2 {
   public q_2(kotlinx.serialization.json.JsonConfiguration descriptor, kotlinx.serialization.modules.SerializersModule delegate) {
      super(descriptor, delegate);
   }
}
