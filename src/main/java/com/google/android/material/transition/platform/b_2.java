package com.google.android.material.transition.platform;

import app.config.HttpClient;
import app.config.VideoListCallback;

import config.ServerConfig;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Merged object chosen by kind: 16 a plain lock (Restarter), 26 the app-open listener App.kt
 * passes on, 27 the ccMixter JSON fetcher, 28 the FreeMusicArchive client whose results go to e0.
 */
public final class b_2 {

    /** Receives the FreeMusicArchive search results (kind 28). */
    public static VideoListCallback e0;

    private static HttpClient http;

    public final int X;

    public b_2(int kind) {
        this.X = kind;
    }

    /** GETs url (on the local server when the setting names one) and returns its body as a JSON object, or null when the request or parsing fails. */
    public JSONObject getObject(String url) {
        try {
            return new JSONObject(get(url));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** GETs url and returns its body as a JSON array (ccMixter answers with one), or null. */
    public JSONArray l(String url) {
        try {
            return new JSONArray(get(url));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static synchronized String get(String url) throws java.io.IOException {
        if (http == null) {
            http = new HttpClient(new OkHttpClient.Builder());
        }
        return http.get(ServerConfig.route(url), null);
    }
}
