// Stand-in for the Vungle SDK (not rebuilt here): Placement with only the members this app calls.
package com.vungle.ads.internal.model;

public class Placement {}
