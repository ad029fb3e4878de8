package app.network

import app.music.model.DeezerArtist
import app.music.model.DeezerResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Deezer's public API: the artist search the artist pictures come from. */
interface DeezerService {
    @GET("search/artist")
    fun searchArtists(@Query("q") name: String): Call<DeezerResponse<DeezerArtist>>
}
