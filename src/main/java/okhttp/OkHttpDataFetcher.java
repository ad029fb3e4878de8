/*
 * Fetches a GlideUrl as an InputStream over OkHttp. loadData builds a request from the URL and
 * headers, stores the callback, and enqueues the call with this object as its OkHttp Callback. The
 * response is then handled on OkHttp's thread. onResponse and onFailure report the result to the
 * stored callback, and cleanup later closes the stream and body it saved. cancel may run from
 * another thread, which is why call is volatile.
 */
package okhttp;

import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

public final class OkHttpDataFetcher implements DataFetcher<InputStream>, Callback {

    public final Call.Factory callFactory;
    public final GlideUrl model;

    /**
     * Set by loadData and cleared by cleanup; onFailure and onResponse read it, so they rely on
     * loadData having run first.
     */
    public DataFetcher.DataCallback<? super InputStream> callback;
    public volatile Call call;
    public ResponseBody responseBody;
    public InputStream stream;

    public OkHttpDataFetcher(Call.Factory callFactory, GlideUrl model) {
        this.callFactory = callFactory;
        this.model = model;
    }

    @Override
    public final void cleanup() {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException ignored) {
        }

        if (this.responseBody != null) {
            this.responseBody.close();
        }
        this.callback = null;
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cancel() {
        // Reads the volatile field once into a local, so the null check and the cancel act on the
        // same Call even if loadData replaces it concurrently.
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(this.model.toStringUrl());
        // Copies every header from the GlideUrl onto the request; addHeader keeps duplicates of a
        // name instead of replacing them.
        for (Map.Entry headerEntry : (Set<Map.Entry<String, String>>) this.model.getHeaders().entrySet()) {
            String key = (String) headerEntry.getKey();
            requestBuilder.addHeader(key, (String) headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // The callback is stored before the call is enqueued, so a response that arrives right
        // away finds it set.
        this.callback = callback;
        Call newCall = this.callFactory.newCall(request);
        this.call = newCall;
        newCall.enqueue(this);
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        this.callback.onLoadFailed(iOException);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is kept even for unsuccessful responses, so cleanup closes it in both cases.
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            ResponseBody responseBody = this.responseBody;
            Preconditions.checkNotNull(responseBody, "Argument must not be null");
            long contentLength = responseBody.contentLength();
            // ContentLengthInputStream wraps the body stream with the length reported by the
            // response. For example, a body that reports 2048 bytes yields a stream bounded by
            // that length.
            this.stream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
            this.callback.onDataReady(this.stream);
            return;
        }
        // A non-2xx status is passed to Glide as an HttpException carrying the status message and
        // code.
        this.callback.onLoadFailed(new HttpException(response.message(), response.code()));
    }
}
