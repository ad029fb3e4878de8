/*
 * Records one heartbeat day for one SDK inside a preferences edit, run with the MutablePreferences
 * being edited and returning null. If the last used day already equals date, the day is only moved
 * from another SDK's set into the sdkSetKey set. Otherwise the day is added to that set, the count
 * rises by one and the last used day becomes date. Before that, the oldest stored day is trimmed
 * when the count would reach 30. The shared HeartBeatStorage is locked around the move and the
 * trim.
 */
package firebase.heartbeat;

import kotlin.jvm.functions.Function1;

import com.google.firebase.datastorage.JavaDataStorageKt;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences.Key;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class HeartBeatStorageUpdate implements Function1{

    @Override
    public final Object invoke(Object input)
    {
        HeartBeatStorage heart = heartBeatStorage;
        MutablePreferences prefs = (MutablePreferences) input;
        Long zero = 0L;

        String var = (String)JavaDataStorageKt.getOrDefault(prefs,
            HeartBeatStorage.lastUsedDateKey, "");

        // Same day as the last record, so the count and the last used day stay as they are.
        if (var.equals(date)) {
            Key key = heart.findSdkKey(prefs, date);
            // The check compares names: if the day already sits under this sdkName, or under no
            // key, nothing changes.
            if (key != null && !key.getName().equals(sdkName)) {
                synchronized (heart) {
                    heart.removeSdkName(prefs, date);
                    Set<String> stringSet = new HashSet<>((Set) JavaDataStorageKt.getOrDefault(prefs, sdkSetKey, new HashSet<>()));
                    stringSet.add(date);

                    prefs.set(sdkSetKey, stringSet);
                }
            }
        } else {

            long countNumber = (Long)JavaDataStorageKt.getOrDefault(prefs,
                HeartBeatStorage.countKey, zero);

            // Only the exact value 30 trims. For example, a stored count of 29 triggers the trim,
            // the count drops to 28, and the final write brings it back to 29.
            if (countNumber + 1L == 30L) {
                // storage is full: drop the oldest stored date
                synchronized (heart) {
                    long storedCount = (Long)JavaDataStorageKt.getOrDefault(prefs,
                        HeartBeatStorage.countKey, zero);
                    String oldestKeyName = "";
                    Set oldestSet = new HashSet<>();
                    String oldestDate = null;
                    for (Object item : prefs.asMap().entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (entry.getValue() instanceof Set) {
                            Set dates = (Set) entry.getValue();
                            for (Object next : dates) {
                                String candidate = (String) next;
                                // Keeps the smallest day string seen. yyyy-MM-dd strings sort
                                // lexically in day order, and on ties the first one met is kept.
                                if (oldestDate != null && oldestDate.compareTo(candidate) <= 0) {
                                    continue;
                                }
                                oldestKeyName = ((Key) entry.getKey()).getName();
                                oldestDate = candidate;
                                oldestSet = dates;
                            }
                        }
                    }
                    // Rewrites the owning set without its oldest day, under a key rebuilt from
                    // that set's name.
                    HashSet remaining = new HashSet<>(oldestSet);
                    remaining.remove(oldestDate);
                    prefs.set(PreferencesKeys.stringSetKey(oldestKeyName), remaining);
                    countNumber = storedCount - 1L;
                    prefs.set(HeartBeatStorage.countKey, countNumber);
                }
            }

            Set<String> sdkDates = new HashSet<>((Set)JavaDataStorageKt.getOrDefault(prefs,
                sdkSetKey, new HashSet<>()));
            sdkDates.add(date);

            prefs.set(sdkSetKey, sdkDates);
            // countNumber is the stored count, or one less than it after a trim, so the stored
            // count ends up one above countNumber.
            prefs.set(HeartBeatStorage.countKey, countNumber + 1L);
            prefs.set(HeartBeatStorage.lastUsedDateKey, date);
        }
        return null;
    }

    public final HeartBeatStorage heartBeatStorage;
    public final String date;
    public final String sdkName;
    public final Key sdkSetKey;

    public HeartBeatStorageUpdate(HeartBeatStorage heartBeatStorage, String date, String sdkName, Key sdkSetKey) {
        this.heartBeatStorage = heartBeatStorage;
        this.date = date;
        this.sdkName = sdkName;
        this.sdkSetKey = sdkSetKey;
    }
}
