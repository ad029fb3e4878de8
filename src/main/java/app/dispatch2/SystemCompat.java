/*
 * Static helpers that make single framework calls: they build task descriptions and weighted
 * typefaces, construct media session caller info, mark accessibility headings and set display
 * cutout modes on window layout params.
 */
package app.dispatch2;

import android.app.ActivityManager;
import android.graphics.Typeface;
import android.media.session.MediaSessionManager;
import android.view.View;
import android.view.WindowManager;

public abstract class SystemCompat {

    /**
     * Passes -1 as the icon resource, so the description carries only the label and the color.
     */
    public static ActivityManager.TaskDescription createTaskDescription(int color, String label) {
        //noinspection deprecation
        return new ActivityManager.TaskDescription(label, -1, color);
    }

    /**
     * Same result as createTypeface with italic set to false.
     */
    public static Typeface createDefaultTypeface(int weight) {
        return Typeface.create(Typeface.DEFAULT, weight, false);
    }

    public static Typeface createTypeface(int weight, boolean italic) {
        return Typeface.create(Typeface.DEFAULT, weight, italic);
    }

    public static void createRemoteUserInfo(int pid, int uid, String packageName) {
            new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void setAccessibilityHeading(View view) {
            view.setAccessibilityHeading(true);
    }

    /**
     * Lets the window lay out into cutout areas on every edge, whereas enableShortEdgesCutout
     * limits this to the short edges.
     */
    public static void enableAlwaysCutout(WindowManager.LayoutParams layoutParams) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void enableShortEdgesCutout(WindowManager.LayoutParams layoutParams) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

}
