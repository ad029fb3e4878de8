// Stand-in for the Vungle SDK (not rebuilt here): AnalyticsClient with only the members this app calls.
package com.vungle.ads;

public class AnalyticsClient {
    public static void d(com.vungle.ads.internal.protos.Sdk.SDKError.Reason reason, String message, com.vungle.ads.internal.util.LogEntry entry) {}
}
