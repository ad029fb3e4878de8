// Stand-in for the ThinkUp/TopOn SDK (not rebuilt here): o_2 with only the members this app calls.
package com.thinkup.rewardvideo.d;

public class o_2 {
    public static void a(android.content.Context context, String placementId) {}
}
