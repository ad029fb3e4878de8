/*
 * Holds one drawable resource ID in a static int field.
 */
package androidx.appcompat.resources;

public final class R$drawable {
  public static int abc_vector_test = 0x7f0800a3;

  /**
   * Private constructor prevents instantiation.
   */
  private R$drawable() {}
}
