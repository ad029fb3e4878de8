package messaging

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/** A message port of a posted message. */
class MessagePortAdapter {
    @JvmField
    var boundaryInterface: WebMessagePortBoundaryInterface? = null
}
