/*
 * Supplies Room's insert adapter, which writes a PlaylistEntity's id and name into the
 * PlaylistEntity table.
 */
package app.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import code.com.music.app.db.PlaylistEntity

/** Room's insert adapter of PlaylistEntity, as the playlist DAO's create-playlist statement binds it. */
class PlaylistDatabase {
    @JvmField
    val ioUtils = PlaylistInsertAdapter()

    class PlaylistInsertAdapter : EntityInsertAdapter<PlaylistEntity>() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. OR ABORT makes
        // an insert with an existing id fail.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `PlaylistEntity` (`playlist_id`,`playlist_name`) VALUES (nullif(?, 0),?)"

        public override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
            // The bind order must match the column list: 1 is the id and 2 is the name.
            statement.bindLong(1, entity.playlistId)
            statement.bindText(2, entity.name)
        }
    }
}
