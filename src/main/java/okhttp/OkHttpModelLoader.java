package okhttp;

import app.image.callbacks.Options;
import app.loader.LoadData;
import app.loader.ModelLoader;
import app.loader.UrlModel;

import okhttp3.Call;

public final class OkHttpModelLoader implements ModelLoader {

    public final Call.Factory callFactory;

    public OkHttpModelLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        UrlModel url = (UrlModel) model;
        return new LoadData(url, new OkHttpDataFetcher(this.callFactory, url));
    }

    @Override
    public final boolean handles(Object model) {
        UrlModel urlModel = (UrlModel) model;
        return true;
    }
}
