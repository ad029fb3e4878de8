/*
 * BaseFunction subtype whose single invoke takes three Objects and returns an Object.
 */
package functions;

import core.BaseFunction;

public interface ThreeArgFunction extends BaseFunction {
    Object invoke(Object first, Object second, Object third);
}
