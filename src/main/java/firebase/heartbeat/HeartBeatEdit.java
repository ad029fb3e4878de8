package firebase.heartbeat;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function1;

/** Firebase HeartBeatInfoStorage's editSync lambda (kind 0): stores the global heartbeat time under fire-global. */
public final class HeartBeatEdit implements Function1 {
    private final long millis;
    private final int kind;

    public HeartBeatEdit(long millis, int kind) {
        this.millis = millis;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object prefs) {
        ((MutablePreferences) prefs).set(HeartBeatStorage.globalKey, millis);
        return null;
    }
}
