// Stand-in for the Vungle SDK (not rebuilt here): DefaultAdLoader with only the members this app calls.
package com.vungle.ads.internal.load;

public class DefaultAdLoader {}
