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
        // The array is sized from values() at runtime, so every present ordinal fits; unset
        // entries stay 0, which matches no case.
        int[] map = new int[FrameworkSQLiteOpenHelper.OpenHelper.CallbackName.values().length];
        try {
            map[FrameworkSQLiteOpenHelper.OpenHelper.CallbackName.ON_CONFIGURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[FrameworkSQLiteOpenHelper.OpenHelper.CallbackName.ON_CREATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[FrameworkSQLiteOpenHelper.OpenHelper.CallbackName.ON_UPGRADE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[FrameworkSQLiteOpenHelper.OpenHelper.CallbackName.ON_DOWNGRADE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[FrameworkSQLiteOpenHelper.OpenHelper.CallbackName.ON_OPEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$sqlite$db$framework$FrameworkSQLiteOpenHelper$OpenHelper$CallbackName = map;
    }

}
