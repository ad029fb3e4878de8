package json.serial;

/**
 * serializer() returns the static field JsonObjectSerializer.INSTANCE and creates nothing new.
 */
public final class JsonObjectCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return kotlinx.serialization.json.JsonObjectSerializer.INSTANCE;
   }
}
