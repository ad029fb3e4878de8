/*
 * Holds a FrameLayout root and a FrameLayout content container; getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    public final int dummy;

    public final FrameLayout root;

    public final FrameLayout contentFrame;

    public FrameBinding(FrameLayout root, FrameLayout contentFrame, int dummy) {
        this.dummy = dummy;
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @Override
    public View getRoot() {
        // The switch has only a default branch, so root is returned for every value of dummy.
        switch (dummy) {
            default:
                return root;
        }
    }
}
