package okhttp;

import app.loader.LoaderRegistry;
import app.loader.ModelLoader;
import app.loader.ModelLoaderFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpLoaderFactory implements ModelLoaderFactory {
    public static volatile OkHttpClient sharedClient;
    public final Call.Factory callFactory;

    /**
     * Double-checked locking on the volatile field creates a single OkHttpClient. Every factory
     * and loader shares it, including its connection pool and threads.
     */
    public OkHttpLoaderFactory() {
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
    public final ModelLoader build2(LoaderRegistry multiModelLoaderFactory) {
        return new OkHttpModelLoader(this.callFactory);
    }
}
