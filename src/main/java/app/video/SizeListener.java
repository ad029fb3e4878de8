/*
 * Callback that receives a new width and height.
 */
package app.video;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
