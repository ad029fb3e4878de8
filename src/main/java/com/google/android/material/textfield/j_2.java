package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

/** The dropdown end icon of a text field: {@code h} its field, {@code m} whether the popup shows. */
public class j_2 {
    public AutoCompleteTextView h;
    public boolean m;
    public boolean arrowUp;

    public j_2(AutoCompleteTextView autoCompleteTextView) {
        this.h = autoCompleteTextView;
    }

    /** Turns the arrow to match the popup. */
    public void s(boolean popupShowing) {
        arrowUp = popupShowing;
    }

    /** Opens or closes the dropdown. */
    public void t() {
        if (h == null) return;
        if (h.isPopupShowing()) h.dismissDropDown(); else h.showDropDown();
        m = h.isPopupShowing();
        s(m);
    }
}
