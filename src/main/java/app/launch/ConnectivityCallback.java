package app.launch;

import functions.l_2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.m_2;
import androidx.appcompat.app.n_2;

import app.analytics.Analytics;
import app.listeners.NoInternetListener;

import code.com.music.app.activities.MainActivity;

import com.elnotor.v4appprofree.R;

import lh.p_2;

/**
 * One callback for two jobs chosen by kind: 0 takes a connectivity Boolean, any other value takes
 * an Integer.
 */
public final class ConnectivityCallback implements l_2 {

    public final int kind;
    public final MainActivity activity;

    public ConnectivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        p_2 unit = p_2.a;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Unboxing throws if obj is null; only false shows the dialog.
                if (!((Boolean) obj).booleanValue()) {
                    m_2 materialAlertDialogBuilder = new m_2(activity);
                    n_2 alertDialogBuilder = materialAlertDialogBuilder.create();

                    androidx.appcompat.app.l_2 alertController = alertDialogBuilder.X;
                    alertController.f = activity.getString(R.string.no_internet);

                    TextView textView = alertController.F;
                    if (textView != null) {
                        textView.setText(alertController.f);
                    }

                    // The dialog cannot be dismissed by back or outside taps, so only its button
                    // closes it.
                    alertDialogBuilder.setCancelable(false);
                    alertController.c(-1, activity.getString(R.string.ok), new NoInternetListener(activity, alertDialogBuilder), null);

                    // Showing a window on a finishing or destroyed activity can fail, so the
                    // dialog is skipped then.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        alertDialogBuilder.show();
                    }
                }
                return unit;
            default:
                Integer num = (Integer) obj;
                // Only 1 and 2 are logged; null and every other value are ignored.
                if ((num != null && num.intValue() == 1) || (num != null && num.intValue() == 2)) {
                    Analytics.getInstance();
                    Analytics.logEvent(activity, "USER_CONNECT_TO_ANDROID_AUTO_2", new Bundle());
                }
                return unit;
        }
    }
}
