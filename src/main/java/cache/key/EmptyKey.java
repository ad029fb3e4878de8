/*
 * Glide cache key that writes nothing into the disk cache digest, exposed as the static EMPTY
 * instance.
 */
package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptyKey implements Key {
   public static final EmptyKey EMPTY;
   @Override
   public void updateDiskCacheKey(final MessageDigest messageDigest ) {
   }
   @Override
   public String toString() {
      return "EmptySignature";
   }
   static {
      EMPTY = new EmptyKey();
   }
}
