package code.com.music.app.model

/** A genre of the media store with the number of its songs. */
data class Genre(val id: Long, val name: String, val songCount: Int) : java.io.Serializable
