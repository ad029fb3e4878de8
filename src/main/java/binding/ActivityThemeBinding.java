/*
 * Inflates activity_theme and holds the views the theme screen changes: the option rows with their
 * selection marks, the preview image, the back and apply buttons and a label. All lookups happen
 * once in the private constructor, so inflate is the only way to get an instance.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elnotor.v4appprofree.R;

/** Binding for activity_theme (ThemeActivity). */
public final class ActivityThemeBinding implements ViewBinding {
    public final LinearLayout root, layoutLight, layoutDark, layoutSystem;
    public final ImageView btnBack, imgPreview, imgLightSelected, imgDarkSelected, imgSystemSelected;
    public final Button btnApply;
    public final TextView tvApplied;

    /**
     * Results are stored unchecked; an id missing from the layout leaves its field null.
     */
    private ActivityThemeBinding(LinearLayout root) {
        this.root = root;
        layoutLight = root.findViewById(R.id.layout_light);
        layoutDark = root.findViewById(R.id.layout_dark);
        layoutSystem = root.findViewById(R.id.layout_system);
        btnBack = root.findViewById(R.id.btn_back);
        imgPreview = root.findViewById(R.id.img_preview);
        imgLightSelected = root.findViewById(R.id.img_light_selected);
        imgDarkSelected = root.findViewById(R.id.img_dark_selected);
        imgSystemSelected = root.findViewById(R.id.img_system_selected);
        btnApply = root.findViewById(R.id.btn_apply);
        tvApplied = root.findViewById(R.id.tv_applied);
    }

    /**
     * No parent is passed, so root layout params come later; a non-LinearLayout root throws
     * ClassCastException.
     */
    public static ActivityThemeBinding inflate(LayoutInflater inflater) {
        return new ActivityThemeBinding((LinearLayout) inflater.inflate(R.layout.activity_theme, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
