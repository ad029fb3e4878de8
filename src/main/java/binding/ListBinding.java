/*
 * Holds a LinearLayout root with a thumbnail image and a RecyclerView list. The constructor takes
 * them in the order root, thumbnail, list; getRoot returns the root unchanged.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

    public final LinearLayout root;

    public final RecyclerView list;

    public final ImageView thumbnail;

    public ListBinding(LinearLayout root, ImageView thumbnail, RecyclerView list) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
