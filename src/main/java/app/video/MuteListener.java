/*
 * Callback that receives a changed mute state as a boolean.
 */
package app.video;

public interface MuteListener {
    void onMuteChanged(boolean mute);
}
