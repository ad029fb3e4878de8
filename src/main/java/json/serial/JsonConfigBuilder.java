/*
 * Mutable holder for JSON serialization settings kept as public fields. No defaults are assigned,
 * so booleans start false and references start null until a caller sets them.
 */
package json.serial;

import kotlinx.serialization.json.ClassDiscriminatorMode;

public final class JsonConfigBuilder {
   public boolean encodeDefaults;

   public boolean ignoreUnknownKeys;

   public boolean isLenient;

   public boolean allowStructuredMapKeys;

   public String prettyPrintIndent;

   public boolean coerceInputValues;

   public ClassDiscriminatorMode classDiscriminatorMode;

   public String classDiscriminator;

   public boolean useArrayPolymorphism;

   public kotlinx.serialization.modules.SerializersModule serializersModule;
}
