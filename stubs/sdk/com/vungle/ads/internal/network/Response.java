// Stand-in for the Vungle SDK (not rebuilt here): Response with only the members this app calls.
package com.vungle.ads.internal.network;

public class Response {}
