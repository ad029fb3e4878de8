package com.google.android.material.textfield;

import android.widget.EditText;

/** The password-toggle end icon of a text field: {@code f} its field, {@code p} refreshes the icon. */
public class v_2 {
    public EditText f;
    public boolean checked;

    public v_2(EditText editText) {
        this.f = editText;
    }

    public void p() {
        checked = f != null && !(f.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }
}
