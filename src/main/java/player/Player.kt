package player

import android.os.Looper
import androidx.media3.common.util.Clock
import app.multi.TaggedHolder
import handles.SourceHandle
import java.util.function.IntConsumer

/** A shared source with the number of its users. */
class RefCountedEntry {
    @JvmField
    var refCount = 0
}

/** The shared sources, by handle. */
class EntryRegistry {
    @JvmField
    val sources = HashMap<SourceHandle, RefCountedEntry>()
}

/** The parts of the player that its helpers use: the clock and the application looper. */
open class PlayerImpl(@JvmField val applicationLooper: Looper) {
    @JvmField
    val clock: Clock = Clock.DEFAULT
}

/** Forwards a change of the virtual device id to its holder. */
class DeviceIdChangeListener(private val holder: TaggedHolder) : IntConsumer {
    override fun accept(deviceId: Int) {
        holder.secondary = this
    }
}
