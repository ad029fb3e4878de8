/*
 * Wraps an Artist as an image model whose equality and hash follow the wrapped artist.
 */
package app.deezer

import app.music.model.Artist

class ArtistModel(val artist: Artist) {

    override fun equals(other: Any?): Boolean {
        return other is ArtistModel && other.artist == artist
    }

    override fun hashCode(): Int {
        return artist.hashCode()
    }
}
