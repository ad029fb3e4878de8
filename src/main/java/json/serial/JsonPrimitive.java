package json.serial;

@xi.e_2(
   with = JsonPrimitiveSerializer.class
)
public abstract class JsonPrimitive extends JsonElement {
   public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

   public abstract String content();

   @Override
   public String toString() {
      return this.content();
   }
}
