/*
 * Glide cache key built from a long value and a tag; equal keys write the same bytes into the
 * digest and share a hash code.
 */
package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class LongKey implements Key {
   public final String tag;
   public final long   value;
   public LongKey(final long value) {
      tag = "";
      this.value = value;
   }
   @Override
   public void updateDiskCacheKey(final MessageDigest messageDigest ) {
      // Writes 12 big-endian bytes: value's 8 bytes, then four zero bytes. For example, value 1
      // gives seven zero bytes, then 01, then four zero bytes. The tag's bytes follow.
      messageDigest.update(ByteBuffer.allocate(12).putLong(value).putInt(0).array());
      messageDigest.update(tag.getBytes(Key.CHARSET));
   }
   @Override
   public boolean equals( final Object object ) {
      if(this==object) {
         return true;
      }
      else {
         if(object==null) {
            return false;
         }
         else {
            final Class objectClass = object.getClass();
            if(LongKey.class!=objectClass) {
               return false;
            }
            else {
               final LongKey otherKey = (LongKey)object;
               final boolean z = value==otherKey.value && tag.equals(otherKey.tag);
               return z;
            }
         }
      }
   }
   @Override
   public int hashCode() {
      // Folds the long to an int by xoring its high and low halves, then mixes in the tag's hash.
      final int result = tag.hashCode()*31+(int)(value^value>>>32);
      return result*31;
   }
}
