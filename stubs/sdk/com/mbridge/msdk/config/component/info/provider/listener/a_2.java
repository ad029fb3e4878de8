// Stand-in for the Mintegral SDK (not rebuilt here): a_2 with only the members this app calls.
package com.mbridge.msdk.config.component.info.provider.listener;

public interface a_2 {
    void a(java.util.Map<?, ?> values);
}
