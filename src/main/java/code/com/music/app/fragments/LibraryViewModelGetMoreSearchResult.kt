/*
 * Asks the Lua function "getNextPage" for the next page of search results, passing the keyword and
 * the current continuation token, when internet is available. Results come back through a search
 * callback registered before the call. That callback clears isLoadingMore and forwards the result
 * and page to a MultiTypeCallback. The call's timing and result are written to
 * LuaEngine.searchLog. When offline, or when the call throws, both loading flags are reset, and
 * offline also shows a toast on the main thread.
 */
package code.com.music.app.fragments

import android.widget.Toast
import org.luaj.vm2.LuaValue as b0_2
import app.dispatch.MultiTypeCallback
import app.lambdas.DispatchFunction
import code.com.music.app.activities.MainActivity
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.utils.NetworkUtils
import com.rensator.lib.LuaCallback
import lua.LuaEngine
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LibraryViewModel.getMoreSearchResult(context: MainActivity, keyword: String = "") {
    if (NetworkUtils.hasInternet(context)) {
        // nextPage must be set here: `!!` throws NullPointerException when it is null, and this
        // line sits outside the try, so the exception reaches the caller.
        val continuationParam = nextPage!!
        val onResult: (Any?) -> Unit = { _ ->
            isLoadingMore = false
        }
        // Registered before the script runs so that results it reports reach this handler, which
        // resets isLoadingMore before dispatching them.
        LuaCallback.setSearchCallback { result, page -> onResult(result); MultiTypeCallback(DispatchFunction(this, 0), 0).onVideosLoaded(result, page) }
        val continuationText = continuationParam.toString()
        val startTime = System.currentTimeMillis()
        // Any exception from the script call or the logging lands in the catch, which resets both
        // loading flags so a later load can start.
        try {
            // Asks the Lua script for the next page of search results
            val result = LuaEngine.globals.get(b0_2.valueOf("getNextPage"))
                .invoke(arrayOf(b0_2.valueOf(keyword), b0_2.valueOf(continuationText))) as b0_2
            val endTime = System.currentTimeMillis()
            // Elapsed wall-clock time in milliseconds; for example, a start of 1000 and an end of
            // 1350 give 350.
            val elapsed = TimeUnit.MILLISECONDS.toMillis(endTime - startTime)
            println("ResultLua: Distant time to search youtube in script lua: " + elapsed + " miniseconds")
            // Replaces the previous log contents; the line below then appends the returned Lua
            // value.
            LuaEngine.searchLog =
                "ResultLua for keyword: \n: Distant time to search next youtube in script lua: " + elapsed + " miliseconds"
            Objects.toString(result)
            LuaEngine.searchLog = LuaEngine.searchLog + "\n Result search: " + result
        } catch (e: Exception) {
            e.printStackTrace()
            isLoadingMore = false
            loadingMore.postValue(false)
        }
    } else {
        // Offline path: the flags are cleared first so the UI stops showing loading before the
        // toast appears.
        isLoadingMore = false
        loadingMore.postValue(false)
        withContext(Dispatchers.Main) {
            Toast.makeText(
                context,
                context.getString(R.string.no_internet_please_check_again),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
