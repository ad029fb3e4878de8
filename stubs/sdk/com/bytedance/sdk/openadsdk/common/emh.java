// Stand-in for the Pangle SDK (not rebuilt here): emh with only the members this app calls.
package com.bytedance.sdk.openadsdk.common;

public class emh {
    public static void a(emh owner, android.view.View view) {}
}
