// Stand-in for the ThinkUp/TopOn SDK (not rebuilt here): TUSDK with only the members this app calls.
package com.thinkup.core.api;

public class TUSDK {
    // Initialisation completes at once; nothing is fetched.
    public static void init(android.content.Context context, String appId, String appKey) {}
    public static String getSDKVersionName() { return "stand-in"; }
}
