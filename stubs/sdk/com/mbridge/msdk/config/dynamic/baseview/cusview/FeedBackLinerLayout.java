// Stand-in for the Mintegral SDK (not rebuilt here): FeedBackLinerLayout with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

public class FeedBackLinerLayout {
    public static void b(FeedBackLinerLayout owner, android.widget.RadioButton radio, android.view.View view) {}
}
