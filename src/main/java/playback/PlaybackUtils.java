/*
 * Static helpers for playback screens. They turn a position into a clamped percentage, format a
 * millisecond duration as minutes and seconds, and set system UI flags for immersive mode
 * according to API level.
 */
package playback;

import android.os.Build;
import android.view.View;

public abstract class PlaybackUtils {

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static int percentage(long position, long max) {
        // A non-positive max gives 0, and the result is clamped to 0 to 100. For example, position
        // 250 with max 1000 gives 25, and position 1500 with max 1000 gives 150, clamped to 100.
        return Math.min(Math.max(0, max > 0 ? (int) (1.0 * position / max * 100) : 0), 100);
    }

    public static String formatDuration(long duration) {
        long seconds, minutes;
        StringBuilder stringBuilder;

        stringBuilder = new StringBuilder();
        // Minutes are not wrapped at the hour. For example, 3,725,000 ms gives minutes 62 and
        // seconds 5, so the output is "62:05".
        minutes = duration / (1000 * 60);
        seconds = (duration % (1000 * 60 * 60)) % (1000 * 60) / 1000;

        // One-digit values get a leading zero and zero becomes "00". For example, 65,000 ms gives
        // "01:05".
        if (minutes >= 10) {
            stringBuilder.append(minutes);
        } else if (minutes > 0) {
            stringBuilder.append(0);
            stringBuilder.append(minutes);
        } else {
            stringBuilder.append("00");
        }

        stringBuilder.append(":");

        if (seconds >= 10) {
            stringBuilder.append(seconds);
        } else if (seconds > 0) {
            stringBuilder.append(0);
            stringBuilder.append(seconds);
        } else {
            stringBuilder.append("00");
        }

        return stringBuilder.toString();
    }

    /**
     * A null root is ignored. Passing true hides the bars, using flags chosen by API level.
     * Passing false clears every system UI flag.
     */
    public static void setImmersive(View root, boolean immersive) {
        if (root == null) {
            return;
        }

        if (!immersive) {
            root.setSystemUiVisibility(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
}
