package functions

import code.com.music.app.model.Song

/** A tap on a song row of the online lists (play it, or download it). */
typealias ItemAction = (Song) -> Unit
