/*
 * Row holder for a SliderSettingsBinding; the constructor casts the root from getRoot(), so that
 * root must be a LinearLayout.
 */
package app.recycler;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.SliderSettingsBinding;

public final class LinearRowHolder extends RecyclerView.ViewHolder {
    public final SliderSettingsBinding binding;

    public LinearRowHolder(SliderSettingsBinding sliderSettingsBinding) {
        super((LinearLayout) sliderSettingsBinding.getRoot());
        this.binding = sliderSettingsBinding;
    }
}
