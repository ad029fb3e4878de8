/*
 * Stores, for each SDK name, sets of yyyy-MM-dd day strings on which heartbeats were recorded,
 * along with a day count and the last used day. It reads these back as HeartBeatResult lists. Each
 * method locks the instance, and HeartBeatStorageUpdate takes the same lock around its moves and
 * trims, so those edits do not interleave with reads.
 */
package firebase.heartbeat;

import android.content.Context;
import android.os.Build;

import com.google.firebase.datastorage.JavaDataStorage;
import com.google.firebase.datastorage.JavaDataStorageKt;
import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences.Key;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Persists the dates on which heartbeats were recorded, grouped by SDK.
 */
public final class HeartBeatStorage {

    public final JavaDataStorage storage;

    public HeartBeatStorage(Context context, String sdkName) {
        storage =
                new JavaDataStorage(
                        context, "FirebaseHeartBeat" + sdkName);
    }

    public static final Key globalKey = new Key("fire-global");

    /**
     * HeartBeatStorageUpdate reads and writes this as a Long holding how many days are stored.
     */
    public static final Key countKey = new Key("fire-count");

    public static final Key lastUsedDateKey = new Key("last-used-date");

    /**
     * Reads and returns all heartbeats that are stored.
     *
     * @return A list of {@link HeartBeatResult}.
     */
    public synchronized ArrayList getHeartBeatResults() {
        ArrayList arrayList = new ArrayList<>();

        // Today's day is dropped from every copy below, so a heartbeat recorded today stays stored
        // but is not reported yet.
        String currentDateForHash = formatDate(System.currentTimeMillis());

        for (Object item : storage.getAllSync().entrySet()) {
            Map.Entry entry = (Map.Entry) item;

            // Only set-valued entries hold days, so the Long count and the String last used day
            // are skipped.
            if (entry.getValue() instanceof Set) {
                Set setOfDates = (Set) entry.getValue();
                HashSet copySetOfStrings = new HashSet<String>(setOfDates);
                copySetOfStrings.remove(currentDateForHash);

                // An SDK whose only stored day is today yields no result.
                if (!copySetOfStrings.isEmpty()) {
                    String key = ((Key) entry.getKey()).getName();
                    ArrayList listOfDates = new ArrayList<>(copySetOfStrings);

                    HeartBeatResult var = HeartBeatResult.create(key, listOfDates);

                    arrayList.add(var);
                }
            }
        }

        long lastUsedDate = System.currentTimeMillis();
        synchronized (this) {
            // Runs after the read, with the current time and 0. Taking the lock already held is
            // allowed, because Java monitors are re-entrant.
            storage.editSync(new HeartBeatEdit(lastUsedDate, 0));
        }

        return arrayList;
    }

    public synchronized String formatDate(long millis) {
        // On API 26 and up the day is formatted in UTC. Older versions use SimpleDateFormat with
        // no zone set, which formats in the device's default zone.
        return Build.VERSION.SDK_INT >= 26 ? LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC).format(DateTimeFormatter.ISO_LOCAL_DATE) : (new SimpleDateFormat("yyyy-MM-dd", Locale.UK)).format(new Date(millis));
    }

    public synchronized Key findSdkKey(MutablePreferences prefs, String str) {

        for (Object item : prefs.asMap().entrySet()) {
            Map.Entry entry = (Map.Entry) item;

            if(entry.getValue() instanceof Set){

                Set value = (Set) entry.getValue();

                Iterator<String> iterator = value.iterator();
                while (iterator.hasNext()) {

                    String date = iterator.next();
                    // Returns at the first set containing the day, in map iteration order, as a
                    // key rebuilt from that entry's name. Returns null when no set contains the
                    // day.
                    if (str.equals(date)) {

                        String name = ((Key) entry.getKey()).getName();

                        return PreferencesKeys.stringSetKey(name);
                    }
                }
            }
        }
        return null;
    }

    public synchronized void removeSdkName(MutablePreferences prefs, String str) {

        Key key = findSdkKey(prefs, str);
        if (key == null) {
            return;
        }

        // The stored set is copied before the day is removed. A set left empty is dropped, so no
        // empty SDK entry remains.
        Set oldDateSet = (Set)JavaDataStorageKt.getOrDefault(prefs, key, new HashSet<>());

        Set dateSet = new HashSet(oldDateSet);
        dateSet.remove(str);

        if (dateSet.isEmpty()) {
            prefs.remove(key);
        } else {
            prefs.set(key, dateSet);
        }
    }

    public boolean setLastUsedDateIfChanged(Key key, long heartBeatEpochMs) {
        synchronized (this) {
            // A missing value reads as -1, one millisecond before the epoch. Its day differs from
            // any current day, so the first call always writes.
            long lastMillis = (Long)storage.getSync(key, -1L);
            // Compares days, not instants: two times on the same day return false and write
            // nothing.
            if (!this.formatDate(lastMillis).equals(this.formatDate(heartBeatEpochMs))) {
                storage.putSync(key, heartBeatEpochMs);
            } else {
                return false;
            }
        }
        return true;
    }
}
