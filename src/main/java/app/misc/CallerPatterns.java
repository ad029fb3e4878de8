/*
 * Holds one shared regex that matches a single whitespace character or newline.
 */
package app.misc;

import kotlin.text.Regex;

public abstract class CallerPatterns {

    public static final Regex whitespace = new Regex("\\s|\\n");

}
