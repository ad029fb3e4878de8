/*
 * Runs a track search on a worker thread. doInBackground fetches JSON through client and turns
 * each entry of its "dataset" array into a SongItem. It appends these to the caller's results list
 * and then passes the list to b_2.e0.onVideosLoaded. parseDuration turns colon-separated duration
 * text into seconds.
 */
package app.config;

import android.os.AsyncTask;

import com.google.android.material.transition.platform.b_2;

import java.net.URLEncoder;
import java.util.ArrayList;

import online.SongItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches FreeMusicArchive for this.query on a worker thread, appends the tracks to results and
 * hands them to b_2.e0 (the search callback), at most 40 per request.
 */
public final class TrackSearchTask extends AsyncTask {

    public final b_2 client;
    public final String query;
    /**
     * Entries are appended and never cleared, so anything already in the list stays ahead of the
     * new tracks.
     */
    public final ArrayList results;

    public TrackSearchTask(b_2 client, String query, ArrayList results) {
        super();
        this.client = client;
        this.query = query;
        this.results = results;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        try {
            // The query is URL-encoded so spaces and symbols survive in the request, and the limit
            // parameter caps the page at 40.
            JSONObject json = client.getObject("https://freemusicarchive.org/api/get/tracks.json?limit=40&search="
                    + URLEncoder.encode(query, "UTF-8"));
            // A null response or a missing array skips the loop and leaves results unchanged.
            JSONArray tracks = json == null ? null : json.optJSONArray("dataset");
            for (int i = 0; tracks != null && i < tracks.length(); i++) {
                JSONObject track = tracks.getJSONObject(i);
                SongItem song = new SongItem();
                song.source = "freemusicarchive";
                // getString throws when a key is missing, which ends the loop at that track.
                // Tracks added before it stay in results.
                song.videoId = track.getString("track_id");
                song.videoTile = track.getString("track_title");
                song.artist = track.optString("artist_name", "");
                song.image_link = track.optString("track_image_file", null);
                song.duration = parseDuration(track.optString("track_duration", ""));
                song.link = track.getString("track_file_url");
                song.extraLink = track.optString("track_url", "");
                // Slashes become backslashes and colons become dashes, so that the title can be
                // used as a file name.
                song.fileName = song.videoTile.replace("/", "\\").replace(":", "-");
                results.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call is outside the try, so it runs on the worker thread whether or not the fetch
        // or the parsing failed.
        b_2.e0.onVideosLoaded(results, null);
        return null;
    }

    /** "m:ss" or "h:mm:ss" to seconds; anything else gives 0. */
    static long parseDuration(String text) {
        long seconds = 0;
        try {
            for (String part : text.split(":")) {
                // Each step multiplies the total so far by 60: "1:02:03" gives (1*60+2)*60+3 =
                // 3723.
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            // A part that is not a number, as in "1:xx", gives 0 rather than a partial sum.
            return 0;
        }
        return seconds;
    }
}
