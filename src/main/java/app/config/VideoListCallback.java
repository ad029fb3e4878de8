/*
 * Callback that receives a loaded list and a title; SearchTask passes null as the title.
 */
package app.config;

import java.util.ArrayList;

public interface VideoListCallback {

    void onVideosLoaded(ArrayList ls, String title);
}
