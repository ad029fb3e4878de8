/*
 * Retrofit call for GET search sending q, client and gl as query parameters; the trailing
 * Continuation lets Kotlin call it as a suspend function.
 */
package search;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {
    @GET("search")
    Object search(@Query("q") String query, @Query("client") String client, @Query("gl") String gl, Continuation<Object> continuation);
}
