package com.applogevent.logeventlib

import android.app.Application
import app.data.db.HistoryDatabase
import app.di.scope.CipherCompression
import app.playback.TaskRunnable
import config.ServerConfig
import events.EventMessage
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's analytics events: each event is recorded in events.db (table Event) on the uploader's
 * thread, then every pending event is posted to the event endpoint, deflated and encrypted
 * (CipherCompression). Rows are deleted once the server answers {"status":1}.
 */
object EventUploader {

    @JvmField
    var endpointUrl: String = ""

    lateinit var app: Application

    /** The user id (advertising id or a saved random id) sent with every batch. */
    @JvmField
    var channel: String = ""

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun sendEvent(event: EventMessage) {
        executor.execute(TaskRunnable(event, 12))
    }

    @JvmStatic
    fun logEvent(event: EventMessage) = sendEvent(event)

    private fun send(name: String, vararg pairs: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in pairs) json.put(key, value ?: "")
        sendEvent(EventMessage(name, json))
    }

    /** An online search that found nothing. */
    @JvmStatic
    fun sendStoredEvent(keyword: String, videoType: Any?) = send("soe", "k" to keyword, "s" to videoType)

    @JvmStatic
    fun sendRecord(id: Any?, source: Any?, format: Any?) = send("r", "id" to id, "s" to source, "f" to format)

    @JvmStatic
    fun sendStatusReport(id: Any?, source: Any?) = send("st", "id" to id, "s" to source)

    @JvmStatic
    fun sendPageOpen(id: Any?, source: Any?) = send("po", "id" to id, "s" to source)

    @JvmStatic
    fun sendRestrictedReport(id: Any?, source: Any?, reason: Any?) = send("rs", "id" to id, "s" to source, "r" to reason)

    @JvmStatic
    fun sendErrorReport(id: Any?, source: Any?) = send("er", "id" to id, "s" to source)

    /** Posts every stored event; runs on the uploader's thread. */
    @JvmStatic
    fun uploadPendingEvents() {
        val database = HistoryDatabase.eventInstance ?: return
        val ids = ArrayList<String>()
        val events = JSONArray()
        database.readableDatabase.query("Event", null, null, null, null, null, "id ASC").use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(cursor.getColumnIndexOrThrow("id")))
                events.put(JSONObject()
                    .put("t", cursor.getString(cursor.getColumnIndexOrThrow("timestamp")))
                    .put("n", cursor.getString(cursor.getColumnIndexOrThrow("name")))
                    .put("v", JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("value")))))
            }
        }
        if (ids.isEmpty() || endpointUrl.isEmpty()) return
        val payload = JSONObject().put("app", app.packageName).put("channel", channel).put("events", events)
        val body = CipherCompression.encrypt(CipherCompression.compress(payload.toString()))
        val connection = URL(ServerConfig.route(endpointUrl)).openConnection() as HttpURLConnection
        try {
            connection.doOutput = true
            connection.requestMethod = "POST"
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.setRequestProperty("Content-Type", "text/plain")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val answer = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                if (answer.optInt("status") == 1) {
                    database.deleteEvents(ids)
                }
            }
        } finally {
            connection.disconnect()
        }
    }
}
