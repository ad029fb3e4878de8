// Stand-in for the Vungle SDK (not rebuilt here): DownloadRequest with only the members this app calls.
package com.vungle.ads.internal.downloader;

public class DownloadRequest {}
