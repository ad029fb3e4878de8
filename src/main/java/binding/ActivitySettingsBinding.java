/*
 * Inflates activity_settings and keeps direct references to its back button, the settings rows,
 * the full-screen switch and the text views, each looked up once in the constructor. Callers get
 * an instance only through inflate and reach the view tree through root or getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.elnotor.v4appprofree.R;

/** Binding for activity_settings (SettingsActivity). */
public final class ActivitySettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final LinearLayout layoutTheme, layoutLanguage, layoutPlayerSettings, layoutFullScreen, layoutSleepMode,
            layoutDownloadFolder, layoutRate, layoutAccount, layoutShare;
    public final SwitchCompat switchFullScreen;
    public final TextView tvTheme, tvLanguage, tvDownloadPath, tvVersion;

    /**
     * Each lookup searches the inflated tree by id; an id absent from the layout leaves its field
     * null, as nothing here checks the results.
     */
    private ActivitySettingsBinding(LinearLayout root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        layoutTheme = root.findViewById(R.id.layout_theme);
        layoutLanguage = root.findViewById(R.id.layout_language);
        layoutPlayerSettings = root.findViewById(R.id.layout_player_settings);
        layoutFullScreen = root.findViewById(R.id.layout_full_screen);
        layoutSleepMode = root.findViewById(R.id.layout_sleep_mode);
        layoutDownloadFolder = root.findViewById(R.id.layout_download_folder);
        layoutRate = root.findViewById(R.id.layout_rate);
        layoutAccount = root.findViewById(R.id.layout_account);
        layoutShare = root.findViewById(R.id.layout_share);
        switchFullScreen = root.findViewById(R.id.switch_full_screen);
        tvTheme = root.findViewById(R.id.tv_theme);
        tvLanguage = root.findViewById(R.id.tv_language);
        tvDownloadPath = root.findViewById(R.id.tv_download_path);
        tvVersion = root.findViewById(R.id.tv_version);
    }

    /**
     * With no parent given, the root's layout_ attributes are not applied until it is added to a
     * container; the cast throws ClassCastException if the layout's root is not a LinearLayout.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingsBinding((LinearLayout) inflater.inflate(R.layout.activity_settings, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
