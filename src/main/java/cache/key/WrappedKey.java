/*
 * Glide cache key around any non-null object: equals and hashCode come from the object, and the
 * digest bytes come from its toString text.
 */
package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

public final class WrappedKey implements Key {
   public final Object value;
   public WrappedKey( final Object object ) {
      // Rejecting null here means later toString, equals and hashCode calls on the final value
      // never meet null.
      Preconditions.checkNotNull(object, "Argument must not be null");
      value = object;
   }
   @Override
   public void updateDiskCacheKey(final MessageDigest messageDigest ) {
      // Two objects with equal toString text give the same digest even if equals tells them apart.
      messageDigest.update(value.toString().getBytes(Key.CHARSET));
   }
   @Override
   public boolean equals( final Object object ) {
      if(object instanceof WrappedKey) {
         final WrappedKey objectKey = (WrappedKey)object;
         return value.equals(objectKey.value);
      }
      else {
         return false;
      }
   }
   @Override
   public int hashCode() {
      return value.hashCode();
   }
   @Override
   public String toString() {
      return "ObjectKey{object="+value+"}";
   }
}
