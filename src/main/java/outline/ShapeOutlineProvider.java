/*
 * Builds the outline from a MaterialShapeDrawable made from the stored image view's shape model,
 * sized to the view's content area inside its padding. getOutline reads the stored view, not the
 * view passed in.
 */
package outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/** Gives the image view an outline that follows its shape appearance. */
public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView view;
    /**
     * Reused across calls and overwritten on each call before use.
     */
    public final Rect bounds = new Rect();
    public MaterialShapeDrawable shadowDrawable;

    public ShapeOutlineProvider(ShapeableImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Without a shape model the outline is left as it was passed in.
        if (this.view.getShapeAppearanceModel() == null) return;
        // Created once from the model seen on the first call and reused with that model
        // afterwards.
        if (this.shadowDrawable == null) this.shadowDrawable = new MaterialShapeDrawable((ShapeAppearanceModel) this.view.getShapeAppearanceModel());
        // Padding inset: a 100x80 view with 10px padding on every side gives bounds (10, 10, 90,
        // 70).
        bounds.set(this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getWidth() - this.view.getPaddingRight(), this.view.getHeight() - this.view.getPaddingBottom());
        this.shadowDrawable.setBounds(bounds);
        this.shadowDrawable.getOutline(outline);
    }
}
