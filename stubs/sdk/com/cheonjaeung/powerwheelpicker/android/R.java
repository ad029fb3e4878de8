// Stand-in for the PowerWheelPicker library's R class: its item text id is the app's id of the same name.
package com.cheonjaeung.powerwheelpicker.android;

public final class R {
    public static final class id {
        public static final int timeValueText = com.elnotor.v4appprofree.R.id.timeValueText;
    }
}
