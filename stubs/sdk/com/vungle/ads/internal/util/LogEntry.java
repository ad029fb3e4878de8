// Stand-in for the Vungle SDK (not rebuilt here): LogEntry with only the members this app calls.
package com.vungle.ads.internal.util;

public class LogEntry {}
