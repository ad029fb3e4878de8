// Stand-in for the Mintegral SDK (not rebuilt here): MoreOfferContainerView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

public class MoreOfferContainerView {
    public static void b(MoreOfferContainerView owner) {}
    public static void c(MoreOfferContainerView owner, android.view.View view) {}
}
