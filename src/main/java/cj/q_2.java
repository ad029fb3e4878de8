package cj;

/**
 * Adds nothing of its own; both arguments go unchanged to the superclass.
 */
public final class q_2 extends b_2 {
   public q_2(i_2 descriptor, ac.c_2 delegate) {
      super(descriptor, delegate);
   }
}
