/*
 * Binds an AdView into a given container View.
 */
package app.video;

import android.view.View;

public interface ViewBinder {
    void bindView(AdView adView, View container);
}
