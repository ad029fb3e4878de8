/*
 * Wraps one of several callback objects as a LiveData Observer, and the integer id decides which
 * concrete type the stored function is cast to. onChanged passes each emitted value to that
 * callback and getFunctionDelegate exposes it. equals and hashCode compare and hash through the
 * same callback, so adapters wrapping one callback count as equal wherever observers are looked up
 * or removed by equality. The id and the callback's real type must agree at construction, because
 * every branch uses an unchecked cast that throws ClassCastException on a mismatch.
 */
package app.albums.ui

import androidx.lifecycle.Observer
import app.callbacks.LambdaDispatcher
import app.launch.ConnectivityCallback
import app.view.ViewUpdateCallback
import code.com.music.app.fragments.artists.ArtistInfoBinder
import code.com.music.app.fragments.songs.SongListCallback
import com.elnotor.v4appprofree.fragments.ListResultHandler
import kotlin.jvm.internal.FunctionAdapter
import music.playlist.PlaylistsCallback
import okhttp3.internal.cache.a_2

// Observer that forwards each value to the function selected by id.
class ObserverFunctionAdapter(private val id: Int, private val function: Function1<*, *>) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Runs on whatever thread delivers the value. The value is passed through uncast except in the
     * id 1 branch, so the callback must accept whatever type the observed source emits.
     */
    override fun onChanged(value: Any?) {
        // Ids 0 to 14 select explicit branches; any other id, such as 15 or -1, falls to the
        // ListResultHandler branch.
        when (id) {
            // Ids 0, 2, 3, 6, 7, 9, 10 and 11 all expect a LambdaDispatcher, so one dispatcher
            // type serves several observers that differ only in the instance passed in.
            0 -> (function as LambdaDispatcher).invoke(value)

            // This is the only branch that also casts the value: it must be an
            // app.music.model.Artist or null, otherwise the cast throws before the binder runs.
            1 -> (function as ArtistInfoBinder).invoke(value as app.music.model.Artist?)

            2 -> (function as LambdaDispatcher).invoke(value)

            3 -> (function as LambdaDispatcher).invoke(value)

            4 -> (function as ViewUpdateCallback).invoke(value)

            5 -> (function as PlaylistsCallback).invoke(value)

            6 -> (function as LambdaDispatcher).invoke(value)

            7 -> (function as LambdaDispatcher).invoke(value)

            8 -> (function as ConnectivityCallback).invoke(value)

            9 -> (function as LambdaDispatcher).invoke(value)

            10 -> (function as LambdaDispatcher).invoke(value)

            11 -> (function as LambdaDispatcher).invoke(value)

            12 -> (function as SongListCallback).invoke(value)

            // Ids 13 and 14 both expect an a_2 instance and behave the same.
            13 -> (function as a_2).invoke(value)

            14 -> (function as a_2).invoke(value)

            else -> (function as ListResultHandler).invoke(value)
        }
    }

    /**
     * Equality holds when the other object is both an Observer and a FunctionAdapter whose
     * delegate equals the wrapped callback. The id is not compared, so adapters with different ids
     * around the same callback are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (id) {

            // The && chain short-circuits, so a non-adapter returns false before any cast runs.
            // Once both checks pass, a mismatched id makes the cast throw rather than return
            // false.
            0 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as LambdaDispatcher) == other.getFunctionDelegate()

            1 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as ArtistInfoBinder) == other.getFunctionDelegate()

            2 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as LambdaDispatcher) == other.getFunctionDelegate()

            3 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as LambdaDispatcher) == other.getFunctionDelegate()

            4 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as ViewUpdateCallback) == other.getFunctionDelegate()

            5 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as PlaylistsCallback) == other.getFunctionDelegate()

            6 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as LambdaDispatcher) == other.getFunctionDelegate()

            7 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as LambdaDispatcher) == other.getFunctionDelegate()

            8 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as ConnectivityCallback) == other.getFunctionDelegate()

            9 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as LambdaDispatcher) == other.getFunctionDelegate()

            10 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as LambdaDispatcher) == other.getFunctionDelegate()

            11 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as LambdaDispatcher) == other.getFunctionDelegate()

            12 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as SongListCallback) == other.getFunctionDelegate()

            13 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as a_2) == other.getFunctionDelegate()

            14 -> other is Observer<*> && other is FunctionAdapter &&
                    (function as a_2) == other.getFunctionDelegate()

            else -> other is Observer<*> && other is FunctionAdapter &&
                    (function as ListResultHandler) == other.getFunctionDelegate()
        }
    }

    /**
     * Returns the constructor's function object itself, typed per id. Another adapter's equals
     * reads this value, so it must stay in step with the casts used in onChanged.
     */
    override fun getFunctionDelegate(): Function<*> = when (id) {

            0 -> (function as LambdaDispatcher)

            1 -> (function as ArtistInfoBinder)

            2 -> (function as LambdaDispatcher)

            3 -> (function as LambdaDispatcher)

            4 -> (function as ViewUpdateCallback)

            5 -> (function as PlaylistsCallback)

            6 -> (function as LambdaDispatcher)

            7 -> (function as LambdaDispatcher)

            8 -> (function as ConnectivityCallback)

            9 -> (function as LambdaDispatcher)

            10 -> (function as LambdaDispatcher)

            11 -> (function as LambdaDispatcher)

            12 -> (function as SongListCallback)

            13 -> (function as a_2)

            14 -> (function as a_2)

            else -> (function as ListResultHandler)
        }

    /**
     * Hashes only the wrapped callback and, like equals, ignores the id, so equal adapters always
     * share a hash code.
     */
    override fun hashCode(): Int {
        return when (id) {

            0 -> (function as LambdaDispatcher).hashCode()

            1 -> (function as ArtistInfoBinder).hashCode()

            2 -> (function as LambdaDispatcher).hashCode()

            3 -> (function as LambdaDispatcher).hashCode()

            4 -> (function as ViewUpdateCallback).hashCode()

            5 -> (function as PlaylistsCallback).hashCode()

            6 -> (function as LambdaDispatcher).hashCode()

            7 -> (function as LambdaDispatcher).hashCode()

            8 -> (function as ConnectivityCallback).hashCode()

            9 -> (function as LambdaDispatcher).hashCode()

            10 -> (function as LambdaDispatcher).hashCode()

            11 -> (function as LambdaDispatcher).hashCode()

            12 -> (function as SongListCallback).hashCode()

            13 -> (function as a_2).hashCode()

            14 -> (function as a_2).hashCode()

            else -> (function as ListResultHandler).hashCode()
        }
    }
}
