/*
 * Grows a view's initial padding by the system window insets on the bottom and on both sides. The
 * top is left unchanged, and the insets are returned unconsumed.
 */
package ui.insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class PaddingInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
        initialPadding.bottom += windowInsets.getSystemWindowInsetBottom();
        // 1 is View.LAYOUT_DIRECTION_RTL. In RTL the right inset goes to start, so a right inset
        // of 48 adds 48 to start.
        boolean isRtl = (view.getLayoutDirection() == 1);
        int leftInset = windowInsets.getSystemWindowInsetLeft();
        int rightInset = windowInsets.getSystemWindowInsetRight();

        initialPadding.start += isRtl ? rightInset : leftInset;
        initialPadding.end += isRtl ? leftInset : rightInset;
        initialPadding.applyToView(view);
        return windowInsets;
    }
}
