package app.dispatch2;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the window to gain focus, posts a focus request for the view
 * if it is already focused, and then unregisters itself.
 */
public final class ViewFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final View view;

    public ViewFocusListener(View view) {
        this.view = view;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus loss is ignored and leaves the listener registered, so it waits for the next gain.
        if (!hasFocus) return;
        if (view.isFocused()) {
            view.post(() -> {
                view.requestFocus();
            });
        }
        // Removed after the first gain, so at most one request is posted.
        view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
    }
}
