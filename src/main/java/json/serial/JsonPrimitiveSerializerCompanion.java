package json.serial;

public final class JsonPrimitiveSerializerCompanion {
   /**
    * serializer() returns the static field cj.z_2.a and creates nothing new.
    */
   public final xi.b_2 serializer() {
      return cj.z_2.a;
   }
}
