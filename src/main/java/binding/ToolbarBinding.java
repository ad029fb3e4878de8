/*
 * Holds a ConstraintLayout root and the MaterialToolbar inside it; getRoot returns the root.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

    public final int dummy;
    public final ConstraintLayout root;
    public final MaterialToolbar toolbar;

    public ToolbarBinding(ConstraintLayout root, MaterialToolbar toolbar, int dummy) {
        this.dummy = dummy;
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        // dummy has no effect, since the only branch is default and returns root for every value.
        switch (dummy) { default: return root; }
    }
}
