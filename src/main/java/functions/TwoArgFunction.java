/*
 * BaseFunction subtype whose single invoke takes two Objects and returns an Object.
 */
package functions;

import core.BaseFunction;

public interface TwoArgFunction extends BaseFunction {
    Object invoke(Object first, Object second);
}
