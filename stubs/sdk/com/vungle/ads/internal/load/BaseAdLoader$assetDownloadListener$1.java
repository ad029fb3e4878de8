// Stand-in for the Vungle SDK (not rebuilt here): BaseAdLoader$assetDownloadListener$1 with only the members this app calls.
package com.vungle.ads.internal.load;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void a(java.io.File file, BaseAdLoader$assetDownloadListener$1 owner, com.vungle.ads.internal.downloader.DownloadRequest request, BaseAdLoader loader) {}
    public static void b(BaseAdLoader loader, com.vungle.ads.internal.model.AdAsset asset) {}
    public static void c(com.vungle.ads.internal.downloader.DownloadRequest request, BaseAdLoader loader, BaseAdLoader$assetDownloadListener$1 owner, com.vungle.ads.internal.downloader.AssetDownloadListener.DownloadError error) {}
}
