package code.com.music.app.model.smartplaylist

import code.com.music.app.model.Song
import code.com.music.app.repository.RealRoomRepository
import code.com.music.app.repository.SongRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.Serializable

/** A playlist made from the library by a rule (the app shortcuts play them). */
abstract class AbsSmartPlaylist : Serializable, KoinComponent {
    /** Its songs now; reads the stores, so not on the main thread. */
    abstract fun songs(): List<Song>

    protected val songRepository: SongRepository get() = get()
    protected val roomRepository: RealRoomRepository get() = get()
}
