package json.serial;

/**
 * Returns the same JsonElementSerializer.INSTANCE object on every call.
 */
public final class JsonElementCompanion {
   public final xi.b_2 serializer() {
      return JsonElementSerializer.INSTANCE;
   }
}
