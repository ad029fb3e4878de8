package app.recycler;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.s1_2;

import binding.SliderSettingsBinding;

public final class LinearRowHolder extends s1_2 {
    public final SliderSettingsBinding binding;

    public LinearRowHolder(SliderSettingsBinding sliderSettingsBinding) {
        // The binding root must be a LinearLayout or this cast throws ClassCastException.
        super((LinearLayout) sliderSettingsBinding.root);
        this.binding = sliderSettingsBinding;
    }
}
