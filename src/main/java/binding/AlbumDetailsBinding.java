/*
 * Binds an already inflated fragment_album_details tree: bind looks up thirteen required views by
 * id, fails at once if any is absent, and passes them with the root to the private constructor,
 * which only stores them. The caller inflates the layout itself and hands its root to bind.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnotor.v4appprofree.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/** The views of fragment_album_details. */
public final class AlbumDetailsBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;
    @NonNull public final TextView albumText;
    @NonNull public final TextView albumTitle;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final ShapeableImageView image;
    @NonNull public final ImageView imgAlpha;
    @NonNull public final ImageView imgBack;
    @NonNull public final ImageView imgCover;
    @NonNull public final ImageView imgMenu;
    @NonNull public final ImageView imgPlayAll;
    @NonNull public final ImageView imgShuffle;
    @NonNull public final ImageView imgUp;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ImageView songSortOrder;

    private AlbumDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView albumText,
            @NonNull TextView albumTitle, @NonNull AppBarLayout appBarLayout, @NonNull ShapeableImageView image,
            @NonNull ImageView imgAlpha, @NonNull ImageView imgBack, @NonNull ImageView imgCover,
            @NonNull ImageView imgMenu, @NonNull ImageView imgPlayAll, @NonNull ImageView imgShuffle,
            @NonNull ImageView imgUp, @NonNull RecyclerView recyclerView, @NonNull ImageView songSortOrder) {
        this.rootView = rootView;
        this.albumText = albumText;
        this.albumTitle = albumTitle;
        this.appBarLayout = appBarLayout;
        this.image = image;
        this.imgAlpha = imgAlpha;
        this.imgBack = imgBack;
        this.imgCover = imgCover;
        this.imgMenu = imgMenu;
        this.imgPlayAll = imgPlayAll;
        this.imgShuffle = imgShuffle;
        this.imgUp = imgUp;
        this.recyclerView = recyclerView;
        this.songSortOrder = songSortOrder;
    }

    @NonNull
    public static AlbumDetailsBinding bind(@NonNull View rootView) {
        // The order of ids fixes the index each view gets in views, and the constructor call below
        // reads them back by that same index, so an id added or moved here needs its cast and
        // argument moved too. For example img_cover is the seventh id, so it lands in views[6] and
        // becomes imgCover.
        int[] ids = {R.id.album_text, R.id.album_title, R.id.appBarLayout, R.id.image, R.id.img_alpha,
                R.id.img_back, R.id.img_cover, R.id.img_menu, R.id.img_play_all, R.id.img_shuffle,
                R.id.img_up, R.id.recyclerView, R.id.song_sort_order};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // The first id not found stops the loop with a NullPointerException naming that id's
            // full resource name, so a partly matching layout never yields a binding with null
            // fields.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself must be a CoordinatorLayout and each found view of its cast type, or
        // ClassCastException is thrown here.
        return new AlbumDetailsBinding((CoordinatorLayout) rootView, (TextView) views[0], (TextView) views[1],
                (AppBarLayout) views[2], (ShapeableImageView) views[3], (ImageView) views[4], (ImageView) views[5],
                (ImageView) views[6], (ImageView) views[7], (ImageView) views[8], (ImageView) views[9],
                (ImageView) views[10], (RecyclerView) views[11], (ImageView) views[12]);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
