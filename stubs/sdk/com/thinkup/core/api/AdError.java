// Stand-in for the ThinkUp/TopOn SDK (not rebuilt here): AdError with only the members this app calls.
package com.thinkup.core.api;

public class AdError {
    private final String code;
    private final String desc;
    public AdError(String code, String desc) { this.code = code; this.desc = desc; }
    public String getCode() { return code; }
    public String getDesc() { return desc; }
    // Every load here ends in this error: no ad is served.
    public static AdError noFill() { return new AdError("no_fill", "No fill"); }
    @Override public String toString() { return "code[ " + code + " ],desc[ " + desc + " ]"; }
}
