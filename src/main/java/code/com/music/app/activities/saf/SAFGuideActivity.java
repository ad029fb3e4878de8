/*
 * Sets up a three-slide guide: onCreate configures the intro screen, then builds each slide on a
 * fresh a0_2 builder and passes the result to h, one slide after another. Each slide uses the
 * large-image slide layout, its own drawable, and a successively deeper pair of purple shades.
 */
package code.com.music.app.activities.saf;

import android.os.Build;
import android.os.Bundle;

import c3.a0_2;


import com.elnotor.v4appprofree.R;
import com.heinrichreimersoftware.materialintro.app.IntroActivity;

public class SAFGuideActivity extends IntroActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        p0_3 = false;
        x();
        i0.setVisibility(4);
        h0.setVisibility(4);
        s0_3 = 2;
        // Only the first title is built at runtime, with the app name inserted into the format
        // string; the later titles are plain string resources.
        String format = String.format(getString(R.string.saf_guide_slide1_title), getString(R.string.app_name));
        a0_2 builder = new a0_2();
        builder.c = format;
        builder.d = 0;
        // API level 25 and below get a separate first-slide description, chosen when the activity
        // is created.
        builder.e = Build.VERSION.SDK_INT <= 25 ? R.string.saf_guide_slide1_description_before_o : R.string.saf_guide_slide1_description;
        builder.f = R.drawable.saf_guide_1;
        builder.a = code.name.monkey.appthemehelper.R.color.md_deep_purple_300;
        builder.b = code.name.monkey.appthemehelper.R.color.md_deep_purple_400;
        builder.g = R.layout.fragment_simple_slide_large_image;
        h(builder.a());
        a0_2 builder2 = new a0_2();
        builder2.d = R.string.saf_guide_slide2_title;
        builder2.c = null;
        builder2.e = R.string.saf_guide_slide2_description;
        builder2.f = R.drawable.saf_guide_2;
        builder2.a = code.name.monkey.appthemehelper.R.color.md_deep_purple_500;
        builder2.b = code.name.monkey.appthemehelper.R.color.md_deep_purple_600;
        builder2.g = R.layout.fragment_simple_slide_large_image;
        h(builder2.a());
        a0_2 builder3 = new a0_2();
        builder3.d = R.string.saf_guide_slide3_title;
        builder3.c = null;
        builder3.e = R.string.saf_guide_slide3_description;
        builder3.f = R.drawable.saf_guide_3;
        builder3.a = code.name.monkey.appthemehelper.R.color.md_deep_purple_700;
        builder3.b = code.name.monkey.appthemehelper.R.color.md_deep_purple_800;
        builder3.g = R.layout.fragment_simple_slide_large_image;
        h(builder3.a());
    }
}
