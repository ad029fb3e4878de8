/*
 * Inflates fragment_backup and keeps the create and restore buttons, the empty-state text and the
 * backup list, each found once by id in the private constructor; inflate is the only way to build
 * one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import code.com.music.app.views.insets.InsetsRecyclerView;

import com.elnotor.v4appprofree.R;

/** Binding for fragment_backup (BackupFragment); textView is the "no backups" message. */
public final class FragmentBackupBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button createBackup, restoreBackup;
    public final TextView textView;
    public final InsetsRecyclerView recyclerView;

    /**
     * Lookups are not checked, so a view missing from the layout leaves its field null.
     */
    private FragmentBackupBinding(LinearLayout root) {
        this.root = root;
        createBackup = root.findViewById(R.id.create_backup);
        restoreBackup = root.findViewById(R.id.restore_backup);
        textView = root.findViewById(R.id.backup_empty);
        recyclerView = root.findViewById(R.id.backup_recycler_view);
    }

    /**
     * The parent only supplies layout params for the root; with attachToRoot false the caller
     * still adds the view itself. The root must be a LinearLayout.
     */
    public static FragmentBackupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentBackupBinding((LinearLayout) inflater.inflate(R.layout.fragment_backup, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
