// Stand-in for the Vungle SDK (not rebuilt here): Sdk with only the members this app calls.
package com.vungle.ads.internal.protos;

public class Sdk {
    public static class SDKError {
        public enum Reason {}
    }
}
