/*
 * Supplies a view for the player controls fragment, chosen by kind. For 0 it inflates the seek-bar
 * thumb layout without a parent. For any other kind it looks up the tv_progress TextView inside
 * the fragment's thumb view.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import code.com.music.app.fragments.base.AbsPlayerControlsFragment;

import com.elnotor.v4appprofree.R;

import kotlin.jvm.functions.Function0;

public final class ProgressViewSupplier implements Function0<Object> {
    public final int kind;
    public final AbsPlayerControlsFragment fragment;

    public ProgressViewSupplier(AbsPlayerControlsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A null root with attachToRoot false returns a detached view, so the layout
                // params of the XML root are not applied.
                return LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_seekbar_thumb, null, false);
            default:
                View view = (View) fragment.thumbView.getValue();
                TextView textView = null;
                // When the thumb view is null, the result is null instead of an exception.
                if (view != null) {
                    textView = (TextView) view.findViewById(R.id.tv_progress);
                }
                return textView;
        }
    }
}
