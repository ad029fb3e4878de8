package functions

/** What the create-playlist sheet hands the new name to (AlbumDetailsCallback, PlaylistsCallback, ...). */
typealias CreatePlaylistCallback = (Any?) -> Any?
