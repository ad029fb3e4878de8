package cache.key;

import java.security.MessageDigest;

import app.image.callbacks.d_2;

/**
 * Adds no bytes to the digest; use the single EMPTY instance.
 */
public final class EmptyKey implements d_2 {
   public static final EmptyKey EMPTY;
   @Override
   public void a( final MessageDigest messageDigest ) {
   }
   @Override
   public String toString() {
      return "EmptySignature";
   }
   static {
      EMPTY = new EmptyKey();
   }
}
