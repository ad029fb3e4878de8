package json.serial;

@xi.e_2(
   with = JsonElementSerializer.class
)
public abstract class JsonElement {
   /**
    * Created once, when JsonElement is initialized, and then shared by all callers.
    */
   public static final JsonElementCompanion Companion = new JsonElementCompanion();
}
