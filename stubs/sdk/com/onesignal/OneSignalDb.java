// Stand-in for the OneSignal SDK (not rebuilt here): OneSignalDb with only the members this app calls.
package com.onesignal;

public interface OneSignalDb {}
