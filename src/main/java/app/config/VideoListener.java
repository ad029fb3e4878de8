/*
 * Callbacks for a result: a success with title, link and video flag; parsed JSON that may throw
 * JSONException; or an error.
 */
package app.config;

import org.json.JSONException;

public interface VideoListener {

    void onSuccess(String title, String downloadUrl, boolean isVideo);

    void onParsed(String json, boolean success, String baseUrl) throws JSONException;

    void onError(Exception exc);
}
