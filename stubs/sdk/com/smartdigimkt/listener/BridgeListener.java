// Stand-in for the smartdigimkt web-bridge SDK (not rebuilt here): BridgeListener with only the members this app calls.
package com.smartdigimkt.listener;

public interface BridgeListener {}
