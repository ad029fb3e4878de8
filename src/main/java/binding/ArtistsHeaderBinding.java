/*
 * Inflates the artists header layout and holds its sort icon, search row and title text. inflate
 * finds each required child by id and builds the binding only if all three are present. If any is
 * absent, it throws with the resource name of the missing id. getRoot gives back the LinearLayout
 * root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elnotor.v4appprofree.R;
import com.elnotor.v4appprofree.R;

import androidx.viewbinding.ViewBinding;

public final class ArtistsHeaderBinding implements ViewBinding {

    /**
     * Set to 0 by inflate; getRoot returns root whatever its value.
     */
    public final int dummy;

    public final LinearLayout root;

    public final ImageView sortButton;

    public final LinearLayout searchLayout;

    public final TextView artistsTitle;

    public ArtistsHeaderBinding(LinearLayout root, ImageView sortButton, LinearLayout searchLayout, TextView artistsTitle, int dummy) {
        this.dummy = dummy;
        this.root = root;
        this.sortButton = sortButton;
        this.searchLayout = searchLayout;
        this.artistsTitle = artistsTitle;
    }

    /**
     * @throws NullPointerException if at least one required view is not found within the layout
     *                              hierarchy.
     */
    public static ArtistsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add the returned root to a parent itself;
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_header_artists, parent, false);
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below, skipping the
        // return. id always holds the last id searched, so the message names the view that was not
        // found.
        missingId:
        {
            id = R.id.img_sort;
            ImageView sortButton = (ImageView) ViewBindings.findChildViewById(root, id);
            if (sortButton == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tv_artists;
            TextView artistsTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (artistsTitle == null) {
                break missingId;
            }

            // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
            return new ArtistsHeaderBinding((LinearLayout) root, sortButton, searchLayout, artistsTitle, 0);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        switch (dummy) {
            default:
                return root;
        }
    }

}
