/*
 * Binds an inflated fragment_search tree: bind looks up nine required views by id, throws if any
 * is absent, and hands them with the root to the private constructor, which only stores them.
 * Several fields are named apart from their ids, so the id list in bind shows which view each
 * field holds.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnotor.v4appprofree.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/** The views of fragment_search: query field, filter chips, result list, empty view and buttons. */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;
    /**
     * contentFrame holds the view with id search_view, and navigationView the one with id
     * recycler_view.
     */
    @NonNull public final TextInputEditText contentFrame;
    @NonNull public final RecyclerView navigationView;
    @NonNull public final ImageView imgUp;
    /**
     * Comes from the framework id android.R.id.empty, not an app id.
     */
    @NonNull public final LinearLayout empty;
    @NonNull public final ImageView voiceSearch;
    @NonNull public final ImageView clearText;
    @NonNull public final ChipGroup searchFilterGroup;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final AppBarLayout toolbarHolder;

    private FragmentSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull TextInputEditText contentFrame,
            @NonNull RecyclerView navigationView, @NonNull ImageView imgUp, @NonNull LinearLayout empty,
            @NonNull ImageView voiceSearch, @NonNull ImageView clearText, @NonNull ChipGroup searchFilterGroup,
            @NonNull MaterialToolbar toolbar, @NonNull AppBarLayout toolbarHolder) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.navigationView = navigationView;
        this.imgUp = imgUp;
        this.empty = empty;
        this.voiceSearch = voiceSearch;
        this.clearText = clearText;
        this.searchFilterGroup = searchFilterGroup;
        this.toolbar = toolbar;
        this.toolbarHolder = toolbarHolder;
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // Index order here must match the casts below: views[0] is search_view cast to
        // TextInputEditText, views[3] is android.R.id.empty cast to LinearLayout, views[8] is
        // app_bar cast to AppBarLayout. A new view needs its id appended and its cast added at the
        // same index.
        int[] ids = {R.id.search_view, R.id.recycler_view, R.id.img_up, android.R.id.empty, R.id.voice_search,
                R.id.clear_text, R.id.search_filter_group, R.id.toolbar, R.id.app_bar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // A missing id stops binding with a NullPointerException naming the id's full resource
            // name, so no field is ever left null.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root must itself be a CoordinatorLayout; a view of another type under one of the ids
        // throws ClassCastException here.
        return new FragmentSearchBinding((CoordinatorLayout) rootView, (TextInputEditText) views[0],
                (RecyclerView) views[1], (ImageView) views[2], (LinearLayout) views[3], (ImageView) views[4],
                (ImageView) views[5], (ChipGroup) views[6], (MaterialToolbar) views[7], (AppBarLayout) views[8]);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
