/*
 * Background task that queries the ccmixter API for the query string and turns each returned JSON
 * entry into a SongItem. Each item is added to the caller-supplied results list. The host dialog's
 * listener fetches the JSON. The static callback then receives the list, with a null title, from
 * the worker thread.
 */
package app.config;

import android.os.AsyncTask;

import searchclient.CustomSleepTimerDialog;
import online.SongItem;

import com.google.android.material.transition.platform.b_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchTask extends AsyncTask {

    public final CustomSleepTimerDialog host;
    public final String query;
    public final ArrayList results;

    public SearchTask(CustomSleepTimerDialog dialog, String query, ArrayList results) {
        super();
        this.host = dialog;
        this.query = query;
        this.results = results;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Object[] params = objArr;
        // The host's listener must be a b_2, or this cast throws ClassCastException.
        b_2 videoServiceBase = (b_2) host.listener;
        // The static useHttps flag picks the scheme. The query is appended as given, and each
        // search asks for at most 40 results.
        String url = CustomSleepTimerDialog.useHttps
                ? "https://ccmixter.org/api/query?f=json&limit=40&query="
                : "http://ccmixter.org/api/query?f=json&limit=40&query=";
        // When the listener's l returns null, no items are added, but the callback below still
        // fires.
        JSONArray jsonArray = videoServiceBase.l(url.concat(this.query));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry has its own try block, so a missing key or an empty files array skips
                // only that entry.
                try {
                    SongItem song = new SongItem();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    song.artist = "";
                    song.videoTile = "";
                    song.source = "ccmixter";
                    song.videoTile = jsonObject.getString("upload_name");
                    // Slashes become backslashes and colons become dashes, so "A/B: C" gives "A\B-
                    // C".
                    song.fileName = jsonObject.getString("upload_name").replace("/", "\\").replace(":", "-");
                    // The value is discarded, but an entry without license_name still throws and
                    // is skipped.
                    jsonObject.getString("license_name");
                    song.extraLink = jsonObject.getString("file_page_url");
                    // Only the first element of files supplies the download link.
                    song.link = ((JSONObject) jsonObject.getJSONArray("files").get(0)).getString("download_url");
                    results.add(song);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        CustomSleepTimerDialog.callback.onVideosLoaded(results, null);
        // Returning null means onPostExecute always receives null.
        return null;
    }

    @Override
    public final void onPostExecute(Object x) {
        // Casting null to JSONArray succeeds, so this cast does not fail for the null that
        // doInBackground returns.
        super.onPostExecute((JSONArray) x);
    }
}
