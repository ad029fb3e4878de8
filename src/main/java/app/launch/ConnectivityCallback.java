/*
 * Reacts to a value passed to invoke on behalf of MainActivity: with kind 0 the value is a Boolean
 * and false opens a non-cancelable no-internet dialog, and with any other kind the value is an
 * Integer and 1 or 2 logs an analytics event. Every call returns Unit.
 */
package app.launch;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;

import analytics.Analytics;
import app.listeners.NoInternetListener;

import code.com.music.app.activities.MainActivity;

import com.elnotor.v4appprofree.R;

import kotlin.Unit;

public final class ConnectivityCallback implements Function1<Object, Object> {

    public final int kind;
    public final MainActivity activity;

    public ConnectivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                // obj must be a non-null Boolean here, since it is unboxed directly; true does
                // nothing.
                if (!((Boolean) obj).booleanValue()) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);
                    AlertDialog alertDialogBuilder = materialAlertDialogBuilder.create();

                    AlertDialog alertController = alertDialogBuilder;
                    alertController.setMessage(activity.getString(R.string.no_internet));

                    // The message TextView is set again only when it can be found; a null lookup
                    // is simply skipped.
                    TextView textView = alertController.findViewById(android.R.id.message);
                    if (textView != null) {
                        textView.setText(activity.getString(R.string.no_internet));
                    }

                    alertDialogBuilder.setCancelable(false);
                    // -1 is DialogInterface.BUTTON_POSITIVE; the listener receives both the
                    // activity and the dialog.
                    alertController.setButton(-1, activity.getString(R.string.ok), new NoInternetListener(activity, alertDialogBuilder));

                    // Showing a dialog on a finishing or destroyed activity cannot attach a
                    // window, so in that case the dialog is built but never shown.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        alertDialogBuilder.show();
                    }
                }
                return unit;
            default:
                Integer num = (Integer) obj;
                // A null Integer or any value other than 1 or 2 logs nothing.
                if ((num != null && num.intValue() == 1) || (num != null && num.intValue() == 2)) {
                    Analytics.getInstance();
                    Analytics.logEvent(activity, "USER_CONNECT_TO_ANDROID_AUTO_2", new Bundle());
                }
                return unit;
        }
    }
}
