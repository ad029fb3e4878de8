/*
 * Packs a kind code and four untyped slots (owner, arg1, arg2, arg3) into a Runnable, so a
 * four-input call can be built now and made later. On run, the switch casts the slots to the types
 * of the one call for that kind and passes them in that call's order, which need not be slot
 * order. Three constructors exist: two fix kind 3 or 13, the third takes any kind.
 */
package task;

import android.content.Context;
import android.webkit.WebView;

import androidx.car.app.IOnDoneCallback;
import androidx.car.app.utils.RemoteUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import batch.BatchHandler;
import batch.BatchItem;
import batch.BatchSource;

import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.ironsource.Ha;
import com.ironsource.L2;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.i3_2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.re_2;
import com.ironsource.te_2;
import com.ironsource.ze;
import com.smartdigimkt.listener.BridgeListener;
import com.smartdigimkt.web.WebBridge;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;

import kotlin.Lazy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Runs one of several deferred calls, chosen by {@code kind}. */
public final class MultiTask implements Runnable {
    /**
     * 0 to 13 pick a named case; any other value, negative included, falls to default.
     */
    public final int kind;

    /**
     * Receiver or leading argument of the chosen call, cast to a different type per kind, e.g. a
     * File for 7 and a DownloadRequest for 8.
     */
    public final Object owner;

    /**
     * Passed third in most calls; kinds 2, 10 and 11 pass it second, kinds 12 and 13 last.
     */
    public final Object arg1;

    /**
     * Passed second in most calls; kinds 2 and 12 pass it first, and kinds 10 and 11 call handle
     * on it.
     */
    public final Object arg2;

    /**
     * Passed fourth in most calls; kinds 2, 10, 11 and 13 pass it third, kind 12 second.
     */
    public final Object arg3;

    /**
     * Always sets kind 3: Crashlytics' new-session write, which run leaves out.
     */
    public MultiTask(UserMetadata metadata, String value, Map map, List list) {
        kind = 3;
        owner = metadata;
        arg1 = value;
        arg2 = map;
        arg3 = list;
    }

    @Override
    public void run() {
        // Casts are unchecked, so a slot whose runtime type differs from its kind's cast throws
        // ClassCastException here, when run executes, not at construction.
        switch (kind) {
            case 0:
                WebBridge.runOnWebView((WebBridge) owner, (WebView) arg2, (String) arg1, (String) arg3);
                return;
            case 1:
                    WebBridge.notifyListenerWith((WebBridge) owner, (BridgeListener)arg2, (String)arg1, (String)arg3);
                return;
            case 2:
               // owner must be null or a LifecycleRegistry, since the state check casts it;
               // another Lifecycle type throws ClassCastException.
               Lifecycle lifecycleOwner = (Lifecycle) owner;
                IOnDoneCallback callback = (IOnDoneCallback) arg2;
                String key = (String) arg1;
                RemoteUtils.HostCall extra = (RemoteUtils.HostCall) arg3;
                // Dispatch only when a lifecycle owner exists and has reached CREATED. Otherwise
                // sendFailureResponseToHost receives an IllegalStateException naming extra.
                if ((lifecycleOwner != null && ((LifecycleRegistry) lifecycleOwner).getCurrentState().isAtLeast(
                        Lifecycle.State.CREATED))) {
                    // Reached only in CREATED, STARTED or RESUMED; isAtLeast(CREATED) rejects
                    // INITIALIZED and DESTROYED.
                    RemoteUtils.dispatchCallFromHost(callback, key, extra);
                } else {
                    RemoteUtils.sendFailureResponseToHost(
                            callback,
                            key,
                            new IllegalStateException(
                                    "Lifecycle is not at least created when dispatching " + extra));
                }
                return;
            case 3:
                // UserMetadata keeps this write (lambda$setNewSession$0) private: left out.
                return;
            case 4:
                Ha.b((Ha) owner, (L2)arg2, (i3_2) arg1, (Long)arg3);
                return;
            case 5:
                ze.b((re_2) owner, (Context)arg2, (te_2) arg1, (Context)arg3);
                return;
            case 6:
                VungleInitializer.a((VungleInitializer) owner, (Context)arg2, (String) arg1, (Lazy)arg3);
                return;
            case 7:
                // Kinds 7 and 8 call static helpers of the same listener class with different slot
                // roles: owner is the File for 7, the DownloadRequest for 8.
                BaseAdLoader$assetDownloadListener$1.a((File) owner, (BaseAdLoader$assetDownloadListener$1) arg2, (DownloadRequest)arg1, (BaseAdLoader)arg3);
                return;
            case 8:
                BaseAdLoader$assetDownloadListener$1.c((DownloadRequest) owner, (BaseAdLoader)arg2, (BaseAdLoader$assetDownloadListener$1) arg1, (AssetDownloadListener.DownloadError)arg3);
                return;
            case 9:
                MintegralMediationAdapter.a((MintegralMediationAdapter) owner, (Map)arg2, (Context)arg1, (InitializationCompleteCallback)arg3);
                return;
            // Kinds 10 and 11 differ only in casting arg3 to ArrayList or Collection; the static
            // type picks which handle overload is compiled.
            case 10:
                ((BatchHandler) arg2).handle((BatchSource)owner, (BatchItem)arg1, (ArrayList)arg3);
                return;
            case 11:
                ((BatchHandler) arg2).handle((BatchSource)owner, (BatchItem)arg1, (Collection)arg3);
                return;
            case 12:
                ((DefaultScheduler) owner).schedule((TransportContext)arg2, (EventInternal)arg3, (TransportScheduleCallback) arg1);
                return;
            case 13:
                // Order is owner, arg2, arg3, arg1, matching the kind 13 constructor, which stores
                // the String in arg1.
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) owner, (JSONObject)arg2, (NativeAdSmashListener)arg3, (String)arg1);
                return;

            default:
            // Every kind not matched above, such as 14 or -1, runs this call.
            LevelPlayNativeAd.b((LevelPlayNativeAd) owner, (AdapterNativeAdData)arg2, (AdapterNativeAdViewBinder)arg1, (AdInfo) arg3);
            return;
        }


    }

    /**
     * Fixes kind 13; value goes to arg1 and listener to arg3, so case 13 receives (adapter, json,
     * listener, value).
     */
    public MultiTask(IronSourceNativeAdAdapter adapter, JSONObject json, NativeAdSmashListener listener, String value) {
        this.kind = 13;
        this.owner = adapter;
        this.arg2 = json;
        this.arg3= listener;
        this.arg1 = value;
    }

    /**
     * Parameters come as owner, arg2, arg1, arg3, the call order of kinds 0, 1, 4 to 9 and
     * default; new MultiTask(bridge, webView, "a", "b", 0) runs runOnWebView(bridge, webView, "a",
     * "b").
     */
    public MultiTask(Object owner, Object arg2, Object arg1, Object arg3,  int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;

    }
}
