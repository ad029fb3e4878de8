// Stand-in for the Vungle SDK (not rebuilt here): AssetDownloadListener with only the members this app calls.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    class DownloadError {}
}
