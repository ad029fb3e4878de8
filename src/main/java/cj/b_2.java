package cj;

import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.modules.SerializersModule;

/**
 * The Json format that Json.Default (a_2) and JsonImpl (q_2) extend: its configuration and
 * serializers module. kotlinx-serialization's own Json is sealed, so it cannot be extended here.
 */
public abstract class b_2 {
   public final JsonConfiguration configuration;
   public final SerializersModule serializersModule;

   public b_2(JsonConfiguration configuration, SerializersModule serializersModule) {
      this.configuration = configuration;
      this.serializersModule = serializersModule;
   }
}
