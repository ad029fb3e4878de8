package json.serial;

@xi.e_2(
   with = JsonNullSerializer.class
)
public final class JsonNull extends JsonPrimitive {
   /**
    * A single shared instance; content() on it always returns "null".
    */
   public static final JsonNull INSTANCE = new JsonNull();

   public final xi.b_2 serializer() {
      return JsonNullSerializer.INSTANCE;
   }

   @Override
   public final String content() {
      return "null";
   }
}
