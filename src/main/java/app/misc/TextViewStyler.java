/*
 * Styles a TextView. Shared defaults from TextViewDefaults are applied first, then a new
 * BackgroundDrawable built from the stored resource id and the stored text color.
 */
package app.misc;

import android.content.Context;
import android.widget.TextView;

import app.style.BackgroundDrawable;
import app.style.TextViewDefaults;

import androidx.core.util.Consumer;

public final class TextViewStyler implements Consumer {
    public final Context context;
    public final int backgroundRes;
    public final int textColor;

    public TextViewStyler(Context context, int backgroundRes, int textColor) {
        this.context = context;
        this.backgroundRes = backgroundRes;
        this.textColor = textColor;
    }

    @Override
    public final void accept(Object obj) {
        // Any argument that is not a TextView fails with ClassCastException.
        TextView textView = (TextView) obj;
        // The defaults run first, so the background and color set on the next lines override any
        // they apply.
        TextViewDefaults.INSTANCE.accept(textView);
        textView.setBackground(new BackgroundDrawable(this.context, this.backgroundRes));
        textView.setTextColor(this.textColor);
    }
}
