/*
 * Starts a music search for keySearch when the device has internet, and picks one of three
 * backends from a stored, encrypted config: a Lua script's search function, a ccmixter client, or
 * a freemusicarchive client. Each backend is handed the same MultiTypeCallback, so results arrive
 * through that callback rather than being returned. Before searching, it uploads an event with the
 * query and the chosen engine. Without internet it posts an empty list to itemsData and shows a
 * toast on the main thread.
 */
package code.com.music.app.fragments

import android.content.Context
import android.os.AsyncTask
import android.widget.Toast
import app.lambdas.ActionFunction
import app.util.AppUtils
import app.dispatch.MultiTypeCallback
import code.com.music.app.activities.MainActivity
import code.com.music.app.model.Song
import com.applogevent.logeventlib.EventUploader
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.utils.NetworkUtils
import com.google.android.material.transition.platform.b_2
import app.util4.AppUtils.decryptString
import com.rensator.lib.LuaCallback
import events.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lua.LuaEngine
import org.json.JSONArray
import org.json.JSONObject
import org.luaj.vm2.LuaValue
import app.config.SearchTask
import app.config.TrackSearchTask
import searchclient.CustomSleepTimerDialog
import java.util.ArrayList
import java.util.concurrent.TimeUnit

suspend fun LibraryViewModel.getSearchResultCoroutine(tempContext: Context, viewModel: LibraryViewModel, keySearch: String) {
    if (NetworkUtils.hasInternet(tempContext)) {
        val searchEngine = viewModel.searchEngine
        try {
            val event = JSONObject()
            event.put("k", keySearch)
            event.put("s", searchEngine)
            // If building or sending the event fails, the error is ignored so the search still
            // runs.
            EventUploader.sendEvent(EventMessage("so", event))
        } catch (e: Exception) {
        }

        // This callback is built once and given to whichever backend runs below.
        val searchCallback = MultiTypeCallback(ActionFunction(0, viewModel, keySearch), 1)
        var useLuaSearch = "0"
        val config = decryptString(
            tempContext.getSharedPreferences("LIB_LUA_PREFS", 0).getString("strConfig", "")!!
        )
        var searchClient = "ccmixter"
        // If the config is empty or unparsable, both defaults stay. If "ym" is read but
        // "usingSearchWebClient" is missing, useLuaSearch keeps its new value and searchClient
        // stays "ccmixter".
        try {
            val configJson = JSONObject(config)
            useLuaSearch = configJson.getString("ym")
            searchClient = configJson.getString("usingSearchWebClient")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The Lua path takes precedence, so searchClient is ignored whenever "ym" is "1".
        if (useLuaSearch == "1") {
            val query = keySearch + " music"
            LuaCallback.setContext(tempContext)
            LuaCallback.setSearchCallback(searchCallback)
            // The engine is initialized only the first time, while globals is still null.
            if (LuaEngine.globals == null) {
                LuaEngine.initialize()
            }
            val startTime = System.currentTimeMillis()
            try {
                // This calls the Lua global "search" with one string argument. A missing function
                // or a script error ends up in the catch below and is only printed.
                val result = LuaEngine.globals!!.get(LuaValue.valueOf("search"))
                    .invoke(arrayOf(LuaValue.valueOf(query))) as LuaValue
                val endTime = System.currentTimeMillis()
                val elapsed = TimeUnit.MILLISECONDS.toMillis(endTime - startTime)
                println("ResultLua: Distant time to search youtube in script lua: " + elapsed + " miniseconds")
                // searchLog is overwritten on each Lua search, and then the result is appended to
                // it.
                LuaEngine.searchLog = "ResultLua for keyword: " + query +
                        "\n: Distant time to search youtube in script lua: " + elapsed + " miliseconds"
                LuaEngine.searchLog = LuaEngine.searchLog + "\n Result search: " + result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (searchClient == "ccmixter") {
            val client = CustomSleepTimerDialog()
            client.listener = b_2(27)
            CustomSleepTimerDialog.callback = searchCallback
            val appConfig = AppUtils.readSettingsJson(tempContext)
            // HTTPS defaults to true. It changes only if the settings hold "using_ccmixter_https",
            // because a missing file or key throws and the exception is swallowed.
            CustomSleepTimerDialog.useHttps = true
            try {
                CustomSleepTimerDialog.useHttps = appConfig!!.getBoolean("using_ccmixter_https")
            } catch (e: Exception) {
            }
            val results = ArrayList<Song>()
            JSONArray()
            System.currentTimeMillis()
            // The task runs on the shared thread pool, so this suspend function returns before any
            // results exist.
            SearchTask(client, keySearch, results).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else if (searchClient == "freemusicarchive") {
            val client = b_2(28)
            b_2.e0 = searchCallback
            val results = ArrayList<Song>()
            System.currentTimeMillis()
            TrackSearchTask(client, keySearch, results).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    } else {
        // postValue works from a background thread, but the Toast has to be shown inside
        // withContext(Dispatchers.Main).
        viewModel.itemsData.postValue(java.util.ArrayList())
        withContext(Dispatchers.Main) {
            Toast.makeText(
                tempContext,
                tempContext.getString(R.string.no_internet_please_check_again),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
