/*
 * Stand-in for material-intro's SimpleSlide.Builder (com.heinrichreimersoftware:material-intro,
 * which no registry here serves), under the name SAFGuideActivity uses: a background (a), a dark
 * background (b), a title as text (c) or resource (d), a description (e), an image (f), a layout (g);
 * a() builds the slide.
 */
package c3;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

public final class a0_2 {
    public int a, b, d, e, f, g;
    public CharSequence c;

    public SimpleSlide a() {
        return new SimpleSlide(c, d, e, f, a, b, g);
    }
}
