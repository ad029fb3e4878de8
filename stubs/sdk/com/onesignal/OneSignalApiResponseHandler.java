// Stand-in for the OneSignal SDK (not rebuilt here): OneSignalApiResponseHandler with only the members this app calls.
package com.onesignal;

public interface OneSignalApiResponseHandler {}
