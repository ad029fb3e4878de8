/*
 * Holds a root, a cover view and a title view for one of several card layouts. layoutType records
 * which layout class the root belongs to, and getRoot casts to that class before returning.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Fields are typed as plain View and ViewGroup so one class can serve layouts with different view
 * types.
 */
public final class CardItemBinding implements ViewBinding {
    // selects the layout class the root is cast to in getRoot()
    public final int layoutType;
    public final ViewGroup root;
    public final View title;
    public final View cover;

    public CardItemBinding(ViewGroup root, View cover, View title, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.cover = cover;
        this.title = title;
    }

    /**
     * The root must be an instance of the class chosen here, or the cast throws
     * ClassCastException. For example, layoutType 4 requires a MaterialCardView. Values 1, 3, 5
     * and 6 all expect a LinearLayout, and any value outside 0 to 6 expects a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        switch (layoutType) {
            case 0:
                return (RelativeLayout) root;
            case 1:
                return (LinearLayout) root;
            case 2:
                return (CoordinatorLayout) root;
            case 3:
                return (LinearLayout) root;
            case 4:
                return (MaterialCardView) root;
            case 5:
                return (LinearLayout) root;
            case 6:
                return (LinearLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * Sets layoutType 7, which falls to the default case, so getRoot casts back to
     * ConstraintLayout and matches the root type this constructor takes.
     */
    public CardItemBinding(ConstraintLayout root, MaterialTextView title, ImageView cover) {
        this.layoutType = 7;
        this.root = root;
        this.title = title;
        this.cover = cover;
    }
}
