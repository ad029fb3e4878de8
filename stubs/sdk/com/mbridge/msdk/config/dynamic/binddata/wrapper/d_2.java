// Stand-in for the Mintegral SDK (not rebuilt here): d_2 with only the members this app calls.
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

public class d_2 {}
