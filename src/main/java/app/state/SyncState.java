/*
 * Keeps four loosely typed fields whose meaning depends on the constructor used, so each method
 * works only on one shape of instance. The single-int constructor with any value but 2 pairs a
 * GlyphInfo with two o_2 holders, which reset, copyFrom, isChanged and isFinished use. With 2 it
 * gives a plain lock object and a zero state that release treats as a count. The list constructor
 * builds an id flag table, a ChunkHeader and a TypeChunk from resource entries.
 */
package app.state;

import android.os.HandlerThread;

import androidx.work.o_2;

import com.google.common.base.Preconditions;
import com.ironsource.adqualitysdk.sdk.i.a0_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import restable.ChunkHeader;
import restable.ResourceEntry;

import restype.TypeChunk;

public final class SyncState {
    public final Object lock;
    public Object first;
    public Object second;
    public int state;

    public SyncState(int i) {
        switch (i) {
            case 2:
                this.lock = new Object();
                this.first = null;
                this.second = null;
                this.state = 0;
                return;
            default:
                this.lock = new GlyphInfo();
                this.first = new o_2();
                this.second = new o_2();
                return;
        }
    }

    public int getModeFlags() {
        switch (this.state) {
            case 2:
                return 2048;
            case 3:
                return 512;
            default:
                return 0;
        }
    }

    public boolean isChanged() {
        return ((o_2) this.first).a != ((o_2) this.second).a;
    }

    /**
     * Sets both holders to -1, so isChanged reads false until one of them changes, and isFinished
     * is true whenever state is 5.
     */
    public void reset(int i, int i2) {
        ((o_2) this.second).a = -1;
        ((o_2) this.first).a = -1;
        this.state = i;
        ((GlyphInfo) this.lock).size = i2;
    }

    public boolean isFinished() {
        return this.state == 5 && ((o_2) this.first).a == -1 && ((o_2) this.second).a == -1;
    }

    /**
     * checkState throws IllegalStateException when the count is already 0. Only the release that
     * brings the count to 0 quits a present thread and clears both references.
     */
    public void release() {
        synchronized (this.lock) {
            Preconditions.checkState(this.state > 0);
            if (--this.state == 0) {
                HandlerThread thread = (HandlerThread) this.second;
                if (thread != null) {
                    thread.quit();
                    this.second = null;
                    this.first = null;
                }
            }
        }
    }

    /**
     * Copies values into this instance's own GlyphInfo and holders rather than sharing those
     * objects; only extra ends up referenced by both instances.
     */
    public void copyFrom(SyncState syncState) {
        ((o_2) this.second).a = ((o_2) syncState.second).a;
        this.state = syncState.state;
        ((o_2) this.first).a = ((o_2) syncState.first).a;
        GlyphInfo info = (GlyphInfo) this.lock;
        GlyphInfo otherInfo = (GlyphInfo) syncState.lock;
        info.extra = otherInfo.extra;
        info.kind = otherInfo.kind;
        info.subKind = otherInfo.subKind;
        info.revision = otherInfo.revision;
        info.size = otherInfo.size;
    }

    public SyncState(Object obj, int i, Serializable serializable, Object obj2) {
        this.lock = obj;
        this.state = i;
        this.first = serializable;
        this.second = obj2;
    }

    public SyncState(int i, String str, int i2, ArrayList arrayList, byte[] bArr) {
        this.lock = str;
        this.state = i2;
        this.first = arrayList == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(arrayList);
        this.second = bArr;
    }

    public SyncState(List list) {
        this.state = ((ResourceEntry) a0_2.i(1, list)).id + 1;
        HashSet<Short> set = new HashSet<>();
        for (ResourceEntry entry : (List<ResourceEntry>) list) {
            set.add(entry.id);
        }
        // There is one slot per id below state. With state 4 and ids 0 and 3, slots 0 and 3 get
        // 1073741824 and slots 1 and 2 stay 0; ids at or above state get no slot.
        this.first = new int[this.state];
        // flag every entry id that occurs in the list
        for (short i = 0; i < this.state; i++) {
            if (set.contains(i)) {
                ((int[]) this.first)[i] = 1073741824;
            }
        }
        int count = this.state;
        // Length is 16 plus 4 bytes per slot, so 4 slots give 32.
        this.lock = new ChunkHeader((short) 514, (short) 16, count * 4 + 16);
        this.second = new TypeChunk(list, set, count);
    }
}
