// Stand-in for the Mintegral SDK (not rebuilt here): a_2 with only the members this app calls.
package com.mbridge.msdk.video.dynview.shape;

public class a_2 {}
