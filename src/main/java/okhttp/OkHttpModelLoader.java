/*
 * Turns a GlideUrl into Glide LoadData backed by an OkHttpDataFetcher. It claims to handle every
 * GlideUrl it is given.
 */
package okhttp;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.io.InputStream;

import okhttp3.Call;

public final class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

    public final Call.Factory callFactory;

    public OkHttpModelLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public final LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) model;
        return new LoadData<>(url, new OkHttpDataFetcher(this.callFactory, url));
    }

    @Override
    public final boolean handles(GlideUrl model) {
        GlideUrl urlModel = (GlideUrl) model;
        return true;
    }
}
