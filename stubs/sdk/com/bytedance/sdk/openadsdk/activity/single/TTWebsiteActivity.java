// Stand-in for the Pangle SDK (not rebuilt here): TTWebsiteActivity with only the members this app calls.
package com.bytedance.sdk.openadsdk.activity.single;

public class TTWebsiteActivity {
    public static void a(TTWebsiteActivity owner, android.view.View view) {}
}
