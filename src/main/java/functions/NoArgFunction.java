/*
 * BaseFunction subtype whose single invoke takes no arguments and returns an Object.
 */
package functions;

import core.BaseFunction;

public interface NoArgFunction extends BaseFunction {
    Object invoke();
}
