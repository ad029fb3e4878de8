// Stand-in for the Vungle SDK (not rebuilt here): AssetDownloader with only the members this app calls.
package com.vungle.ads.internal.downloader;

public class AssetDownloader {
    public static void a(DownloadRequest request, AssetDownloader owner, AssetDownloadListener listener) {}
}
