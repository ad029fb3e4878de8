package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import sb.n_2;
import app.image.callbacks.d_2;

/**
 * Cache key pairing another key with an int; two keys are equal only when both parts match.
 */
public final class PairKey implements d_2 {

   public final int   value;
   public final d_2 key;

   public PairKey(final int value, final d_2 key) {
      this.value = value;
      this.key = key;
   }

   @Override
   public void a( final MessageDigest messageDigest ) {
   // Inner key bytes go first, then the int as 4 big-endian bytes, e.g. 1 gives 00 00 00 01.
   key.a(messageDigest);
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
      final d_2 key = this.key;
      return n_2.h(value, key);
   }
}
