/*
 * Holds one artist record from a Deezer API JSON payload, filled by Gson through the
 * @SerializedName keys. Only the five picture URLs can be read from outside, and their setters are
 * private, so their values come from deserialization. Every other field is read only by equals,
 * hashCode and toString. The class has a no-arg constructor, so a field keeps its initial value
 * when its key is absent, and a missing picture reads "" rather than null.
 */
package app.music.model

import com.google.gson.annotations.SerializedName

class DeezerArtist {

    @SerializedName("id") private var id: String? = null
    @SerializedName("name") private var name: String? = null
    @SerializedName("link") private var link: String? = null
    @SerializedName("picture") var picture: String = ""
        private set
    @SerializedName("picture_small") var pictureSmall: String = ""
        private set
    @SerializedName("picture_medium") var pictureMedium: String = ""
        private set
    @SerializedName("picture_big") var pictureBig: String = ""
        private set
    @SerializedName("picture_xl") var pictureXl: String = ""
        private set
    /**
     * When the payload omits these, the counts stay 0 and radio stays false.
     */
    @SerializedName("nb_album") private var nbAlbum: Int = 0
    @SerializedName("nb_fan") private var nbFan: Int = 0
    @SerializedName("radio") private var radio: Boolean = false
    @SerializedName("tracklist") private var tracklist: String? = null
    @SerializedName("type") private var type: String? = null

    /**
     * Two records are equal only when all thirteen fields match, pictures included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeezerArtist) return false

        if (id != other.id) return false
        if (link != other.link) return false
        if (name != other.name) return false
        if (nbAlbum != other.nbAlbum) return false
        if (nbFan != other.nbFan) return false
        if (picture != other.picture) return false
        if (pictureBig != other.pictureBig) return false
        if (pictureMedium != other.pictureMedium) return false
        if (pictureSmall != other.pictureSmall) return false
        if (pictureXl != other.pictureXl) return false
        if (radio != other.radio) return false
        if (tracklist != other.tracklist) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Mixes the same thirteen fields as equals with factor 31, so equal records hash alike.
     * Nullable strings go through Kotlin's Any?.hashCode(), which yields 0 for null instead of
     * throwing.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nbAlbum
        result = 31 * result + nbFan
        result = 31 * result + picture.hashCode()
        result = 31 * result + pictureBig.hashCode()
        result = 31 * result + pictureMedium.hashCode()
        result = 31 * result + pictureSmall.hashCode()
        result = 31 * result + pictureXl.hashCode()
        result = 31 * result + radio.hashCode()
        result = 31 * result + tracklist.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Data(id=$id, link=$link, name=$name, nbAlbum=$nbAlbum, nbFan=$nbFan, picture=$picture, pictureBig=$pictureBig, pictureMedium=$pictureMedium, pictureSmall=$pictureSmall, pictureXl=$pictureXl, radio=$radio, tracklist=$tracklist, type=$type)"
    }
}
