/*
 * Marker interface: a BaseFunction subtype that declares no methods of its own.
 */
package functions;

import core.BaseFunction;

public interface FunctionMarkerB extends BaseFunction {
}
