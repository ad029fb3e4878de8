/*
 * Answers connectivity questions for the app and shows a server-driven update dialog.
 * checkInternet and hasInternet share the checkCount counter: the first two calls, counted across
 * both methods, confirm the connection by opening an HTTP connection to the configured URL, and
 * later calls only read the active network's state. checkInternet does its work on the IO
 * dispatcher and hands the result to the callback on the main thread, whereas hasInternet runs on
 * its caller's thread. showDialogUpdate likewise loads the config off the main thread before
 * building the dialog on it.
 */
package com.elnotor.v4appprofree.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AlertDialog
import app.launch.ConnectivityCallback
import app.playback.support.CrashExceptionHandler
import code.com.music.app.activities.MainActivity
import config.ConfigLoader
import dialog.DismissClickListener
import dialog.UpdateClickListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

object NetworkUtils {

    /**
     * Nothing in this object resets it, so after the second call in the process no further pings
     * are made.
     */
    var checkCount: Int = 0

    fun checkInternet(activity: MainActivity, cb: ConnectivityCallback) {
        //run on other thread
        CoroutineScope(Dispatchers.IO
                + CrashExceptionHandler(CoroutineExceptionHandler, 3)).launch {
            val result = run {
                var flag: Boolean
                //only the first two checks ping the server
                if (++checkCount <= 2) {
                    //check in another way
                    flag = pingServer(activity)
                } else {
                    //check in normal way
                    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE)
                            as ConnectivityManager
                    val ni = cm.activeNetworkInfo
                    flag = ni != null && ni.isConnectedOrConnecting
                }
                flag
            }
            withContext(Dispatchers.Main) {
                cb.invoke(result)
            }
        }
    }

    fun hasInternet(context: Context?): Boolean {
        try {
            //only the first two checks ping the server
            if (++checkCount <= 2) {
                //check in another way
                return pingServer(context!!)
            } else {
                //check in normal way
                val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                return cm.activeNetworkInfo != null && cm.activeNetworkInfo?.isConnectedOrConnecting == true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a null context reaching the !! on the ping path, is reported
            // as no connection.
            return false
        }
    }

    fun pingServer(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the ping is skipped and false is returned at once.
        if (cm.activeNetworkInfo != null && cm.activeNetworkInfo?.isConnectedOrConnecting == true) {
            var connection: HttpURLConnection? = null
            try {
                val url = ConfigLoader.url
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 6000
                connection.readTimeout = 6000
                // Only connect() is called and no response is read, so any server that accepts the
                // connection counts as success; connect and read each time out after 6 seconds.
                connection.connect()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                // Runs on every exit path, including both returns above.
                connection?.disconnect()
            }
        }
        return false
    }

    fun isVpnOrProxyEnabled(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // kiểm tra VPN
        cm.allNetworks.forEach { network ->
            cm.getNetworkCapabilities(network)?.let { caps ->
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true
            }
        }

        // kiểm tra Proxy
        val host = System.getProperty("http.proxyHost")
        // A missing or non-numeric port becomes -1, so a host without a usable port does not count
        // as a proxy.
        val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
        if (!host.isNullOrEmpty() && port != -1) return true

        return false
    }

    fun showDialogUpdate(activity: MainActivity) {
        CoroutineScope(Dispatchers.IO
                + SupervisorJob()
                + CrashExceptionHandler(CoroutineExceptionHandler, 4)
                ).launch {
            val dto = ConfigLoader.load(activity)
            // Only a status of "1" shows the dialog; any other value does nothing.
            if (dto.status == "1") {
                withContext(Dispatchers.Main) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(dto.title)
                    builder.setMessage(dto.message)
                    // With cancelling disabled and a negative button added only when negativeFlag
                    // is "0", the positive update button can be the only way to close the dialog.
                    builder.setCancelable(false)
                    builder.setPositiveButton(dto.positiveText, UpdateClickListener(0, dto, activity))
                    if (dto.negativeFlag == "0") {
                        builder.setNegativeButton(dto.negativeText, DismissClickListener())
                    }
                    builder.create().show()
                }
            }
        }
    }
}
