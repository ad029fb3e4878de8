/*
 * BaseFunction subtype whose single invoke takes one Object and returns an Object.
 */
package functions;

import core.BaseFunction;

public interface OneArgFunction extends BaseFunction {
    Object invoke(Object object);
}
