/*
 * Glide cache key that joins an int to another key. The digest receives the inner key's bytes
 * followed by the int, and both equality and hashing use both parts.
 */
package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;

public final class PairKey implements Key {

   public final int   value;
   public final Key key;

   public PairKey(final int value, final Key key) {
      this.value = value;
      this.key = key;
   }

   @Override
   public void updateDiskCacheKey(final MessageDigest messageDigest ) {
   // The inner key goes first and the int is appended as four big-endian bytes. For example, 7
   // becomes 00 00 00 07.
   key.updateDiskCacheKey(messageDigest);
      messageDigest.update(ByteBuffer.allocate(4).putInt(value).array());
   }

   @Override
   public boolean equals( final Object o ) {
      if (o instanceof PairKey) {
         final PairKey x = (PairKey) o;
         final boolean allFieldsMatch = value == x.value && key.equals(x.key);
         return allFieldsMatch;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      final Key key = this.key;
      return Util.hashCode(key, value);
   }
}
