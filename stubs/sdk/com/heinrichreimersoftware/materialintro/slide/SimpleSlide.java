/*
 * Stand-in for material-intro's SimpleSlide (com.heinrichreimersoftware:material-intro, which no
 * registry here serves): one page of an IntroActivity, a title, a description and a picture shown
 * in the given layout on the given background. Written for SAFGuideActivity; built by c3.a0_2.
 */
package com.heinrichreimersoftware.materialintro.slide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotor.v4appprofree.R;

public class SimpleSlide {
    public final CharSequence title;
    public final int titleRes, descriptionRes, imageRes, backgroundRes, backgroundDarkRes, layoutRes;

    public SimpleSlide(CharSequence title, int titleRes, int descriptionRes, int imageRes, int backgroundRes,
                       int backgroundDarkRes, int layoutRes) {
        this.title = title;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.imageRes = imageRes;
        this.backgroundRes = backgroundRes;
        this.backgroundDarkRes = backgroundDarkRes;
        this.layoutRes = layoutRes;
    }

    /** The page: the layout with its mi_title, mi_description and mi_image filled in. */
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        TextView titleView = view.findViewById(R.id.mi_title);
        if (title != null) titleView.setText(title);
        else if (titleRes != 0) titleView.setText(titleRes);
        if (descriptionRes != 0) ((TextView) view.findViewById(R.id.mi_description)).setText(descriptionRes);
        if (imageRes != 0) ((ImageView) view.findViewById(R.id.mi_image)).setImageResource(imageRes);
        if (backgroundRes != 0) view.setBackgroundColor(parent.getContext().getColor(backgroundRes));
        return view;
    }
}
