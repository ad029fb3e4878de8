/*
 * BaseFunction subtype whose single invoke takes six Objects and returns an Object.
 */
package functions;

import core.BaseFunction;

public interface SixArgFunction extends BaseFunction {

    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
