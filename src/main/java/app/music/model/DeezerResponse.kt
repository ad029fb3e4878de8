/*
 * Wraps one page of a Deezer list response: the T items in data, plus total and next, which only
 * equals, hashCode and toString read.
 */
package app.music.model

import com.google.gson.annotations.SerializedName

class DeezerResponse<T> {

    @SerializedName("data") var data: List<T>? = null
        private set
    @SerializedName("total") private var total: Int = 0
    @SerializedName("next") private var next: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection ignores T, so equality rests on the list contents alone.
        if (other !is DeezerResponse<*>) return false

        if (data != other.data) return false
        if (next != other.next) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + next.hashCode()
        result = 31 * result + total
        return result
    }

    override fun toString(): String {
        return "DeezerResponse(data=$data, next=$next, total=$total)"
    }
}
