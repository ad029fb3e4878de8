/*
 * Handles permissions for PermissionActivity: kind 0 requests runtime permissions when d_2.v0
 * returns false, and any other kind opens the system screen for granting write-settings access
 * when it is not yet held. Each call returns Unit.
 */
package app.launch;

import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import code.com.music.app.activities.PermissionActivity;

import com.bumptech.glide.d_2;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class PermissionRequester implements Function0<Object> {

    public final int kind;
    public final PermissionActivity activity;

    public PermissionRequester(PermissionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PermissionActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (!d_2.v0(activity)) {
                    ArrayList arrayList = new ArrayList();
                    CollectionsKt.addAll(arrayList, d_2.m0());
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices add an empty array and nothing more.
                    CollectionsKt.addAll(arrayList, Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.POST_NOTIFICATIONS"} : new String[0]);
                    // Request code 0 is what onRequestPermissionsResult will receive for this
                    // request.
                    activity.requestPermissions((String[]) arrayList.toArray(new String[0]), 0);
                }
                return unit;
            default:
                if (!Settings.System.canWrite(activity)) {
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    // The package: URI points the settings screen at this app's own entry.
                    intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
                    activity.startActivity(intent);
                }
                return unit;
        }
    }
}
