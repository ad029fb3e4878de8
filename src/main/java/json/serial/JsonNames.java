/*
 * Runtime-retained annotation carrying an array of name strings that can be read through
 * reflection.
 */
package json.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonNames {
   String[] names();
}
