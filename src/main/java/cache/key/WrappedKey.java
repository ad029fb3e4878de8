package cache.key;

import java.security.MessageDigest;

import sb.f_2;
import app.image.callbacks.d_2;

/**
 * Key wrapping any object; equality and hash defer to that object.
 */
public final class WrappedKey implements d_2 {
   public final Object value;
   public WrappedKey( final Object object ) {
      f_2.c(object, "Argument must not be null");
      // The methods below assume value is non-null.
      value = object;
   }
   @Override
   public void a( final MessageDigest messageDigest ) {
      // The digest uses toString, so objects that are equal should also print the same.
      messageDigest.update(value.toString().getBytes(d_2.a));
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
