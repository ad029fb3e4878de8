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
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // No shape appearance yet means nothing to trace, so the outline stays untouched.
        if (this.view.shapeAppearanceModel == null) return;
        // Built on first use, then reused for every later outline.
        if (this.view.shadowDrawable == null) this.view.shadowDrawable = new MaterialShapeDrawable((ShapeAppearanceModel) this.view.shapeAppearanceModel);
        // Rounded into the shared bounds rect to avoid allocating per call.
        this.view.destination.round(bounds);
        this.view.shadowDrawable.setBounds(bounds);
        this.view.shadowDrawable.getOutline(outline);
    }
}
