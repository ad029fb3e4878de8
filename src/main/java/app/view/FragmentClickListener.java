/*
 * Handles clicks for a recycler-view fragment in one of three ways, chosen by kind. For 0 it calls
 * the fragment's onActionClick. For 1 it navigates to the search destination with the fragment's
 * navigation options. For any other kind it scrolls the fragment's RecyclerView back to the first
 * position.
 */
package app.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import code.com.music.app.fragments.base.AbsMusicServiceFragment;
import code.com.music.app.fragments.base.AbsRecyclerViewFragment;

import com.elnotor.v4appprofree.R;

import androidx.navigation.NavOptions;

import app.common.AppHelpers;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final AbsRecyclerViewFragment fragment;

    public FragmentClickListener(AbsRecyclerViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.onActionClick();
                return;
            case 1:
                // This assignment compiles only because AbsRecyclerViewFragment is a subclass of
                // AbsMusicServiceFragment.
                AbsMusicServiceFragment musicFragment = fragment;
                // Passes no arguments bundle and no navigator extras. Only the fragment's
                // NavOptions shape the transition.
                AppHelpers.findNavController(musicFragment).navigate(R.id.action_search,
                        null,
                        (NavOptions) (Object) musicFragment.getNavOptions(),
                        null
                );
                return;
            default:
                ((RecyclerView) fragment.getBinding().recyclerView).scrollToPosition(0);
                return;
        }
    }
}
