// Stand-in for the Vungle SDK (not rebuilt here): BaseAdLoader with only the members this app calls.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static void a(BaseAdLoader owner) {}
}
