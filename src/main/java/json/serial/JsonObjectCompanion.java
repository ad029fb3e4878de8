package json.serial;

/**
 * serializer() returns the static field cj.f_2.a and creates nothing new.
 */
public final class JsonObjectCompanion {
   public final xi.b_2 serializer() {
      return cj.f_2.a;
   }
}
