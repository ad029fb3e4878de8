/*
 * Supplies Glide with OkHttpModelLoader instances for GlideUrl models. All of them share one
 * lazily created OkHttpClient as their call factory.
 */
package okhttp;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * volatile makes the double-checked creation below publish a fully built client to other
     * threads.
     */
    public static volatile OkHttpClient sharedClient;
    public final Call.Factory callFactory;

    public OkHttpLoaderFactory() {
        // The outer check skips locking once the client exists. The inner check, under the class
        // lock, stops two threads that both saw null from each creating a client.
        if (sharedClient == null) {
            synchronized (OkHttpLoaderFactory.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient();
                }
            }
        }
        this.callFactory = sharedClient;
    }

    @Override
    public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
        return new OkHttpModelLoader(this.callFactory);
    }

    /**
     * Does nothing, so the shared client remains in place for later factories.
     */
    @Override
    public final void teardown() {
    }
}
