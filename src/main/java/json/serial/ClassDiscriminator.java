/*
 * Runtime-retained annotation carrying one discriminator string that can be read through
 * reflection.
 */
package json.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassDiscriminator {
   String discriminator();
}
