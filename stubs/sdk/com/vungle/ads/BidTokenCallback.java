// Stand-in for the Vungle SDK (not rebuilt here): BidTokenCallback with only the members this app calls.
package com.vungle.ads;

public interface BidTokenCallback {}
