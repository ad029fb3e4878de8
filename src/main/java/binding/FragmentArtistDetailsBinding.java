/*
 * Holds the coordinator root of the artist details screen and the fourteen views under it: the app
 * bar, header images and titles, action buttons and two lists. The constructor only stores what it
 * is given and finds nothing itself, so every view must arrive in parameter order.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/** The views of fragment_artist_details (AbsArtistDetailsFragment looks them up). */
public final class FragmentArtistDetailsBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;
    /**
     * One of two RecyclerView fields; the other is recyclerView, and swapping their arguments
     * still compiles.
     */
    @NonNull public final RecyclerView albumRecyclerView;
    @NonNull public final TextView albumTitle;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final TextView artistTitle;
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

    public FragmentArtistDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView albumRecyclerView,
            @NonNull TextView albumTitle, @NonNull AppBarLayout appBarLayout, @NonNull TextView artistTitle,
            @NonNull ShapeableImageView image, @NonNull ImageView imgAlpha, @NonNull ImageView imgBack,
            @NonNull ImageView imgCover, @NonNull ImageView imgMenu, @NonNull ImageView imgPlayAll,
            @NonNull ImageView imgShuffle, @NonNull ImageView imgUp, @NonNull RecyclerView recyclerView,
            @NonNull ImageView songSortOrder) {
        this.rootView = rootView;
        this.albumRecyclerView = albumRecyclerView;
        this.albumTitle = albumTitle;
        this.appBarLayout = appBarLayout;
        this.artistTitle = artistTitle;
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

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root given to the constructor, not a fresh lookup.
        return rootView;
    }
}
