package com.google.android.material.textfield;

import android.widget.EditText;

/** The "clear text" end icon of a text field: {@code i} its field, {@code p} refreshes, {@code s} shows the icon. */
public class c_2 {
    public EditText i;
    public boolean iconVisible;

    public c_2(EditText editText) {
        this.i = editText;
    }

    /** Refreshes the icon after the text changed. */
    public void p() {
        s(i != null && i.getText() != null && i.getText().length() > 0);
    }

    public void s(boolean visible) {
        iconVisible = visible;
    }
}
