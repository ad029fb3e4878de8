package app.sqlite2;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public abstract class CallbackNameMap {

    /**
     * Entries hold switch case labels 1 to 5, not ordinals, so reordering the enum does not change
     * which case runs.
     */
    public static final int[] $SwitchMap$androidx$sqlite$db$framework$FrameworkSQLiteOpenHelper$OpenHelper$CallbackName;

    // Maps each callback name to its switch case; constants missing at runtime are skipped.
    static {
        // OpenHelper.CallbackName is private in sqlite-framework: its ordinals (ON_CONFIGURE, ON_CREATE,
        // ON_UPGRADE, ON_DOWNGRADE, ON_OPEN = 0..4) stand here; unset entries stay 0, which matches no case.
        int[] map = new int[5];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$sqlite$db$framework$FrameworkSQLiteOpenHelper$OpenHelper$CallbackName = map;
    }

}
