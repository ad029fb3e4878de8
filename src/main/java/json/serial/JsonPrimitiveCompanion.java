package json.serial;

/**
 * Returns the same JsonPrimitiveSerializer.INSTANCE object on every call.
 */
public final class JsonPrimitiveCompanion {
   public final xi.b_2 serializer() {
      return JsonPrimitiveSerializer.INSTANCE;
   }
}
