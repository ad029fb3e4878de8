/*
 * Contract for a view component that shows an ad, with poster, visibility, data binding, display
 * and release operations.
 */
package app.video;

import android.graphics.drawable.Drawable;
import android.view.View;

import ec.ViewComponent;

import java.lang.ref.WeakReference;

public interface AdView extends ViewComponent {
    void release();

    View getView();

    void show();

    void setPoster(Drawable drawable);

    void bindData(Object ad, WeakReference ref, boolean visible);

    void setVisible(boolean visible);
}
