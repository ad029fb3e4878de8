package json.serial;

public final class JsonPrimitiveSerializerCompanion {
   /**
    * serializer() returns the static field JsonArraySerializer.INSTANCE and creates nothing new.
    */
   public final kotlinx.serialization.KSerializer serializer() {
      return kotlinx.serialization.json.JsonArraySerializer.INSTANCE;
   }
}
