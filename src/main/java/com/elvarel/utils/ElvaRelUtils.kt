/*
 * Queues ad revenue events locally and uploads them in batches to a configured server. init stores
 * the routed server URL, starts the 30-second send timer and creates the shared
 * EventDatabaseHelper on an IO coroutine; until a URL is set, logAdRevenueEvent drops every call.
 * Each logged impression becomes a JSON record, which is encrypted through CipherCompression and
 * inserted as one row, and flushEvents then tries to send. flushEvents reads every stored row,
 * decrypts the rows into a batch and wraps it with the app, device and geo details from
 * buildPayload. It then compresses, encrypts and POSTs the result, and deletes the sent rows only
 * when the server answers with status 1. The sending flag, lastSendTime and the object's monitor
 * keep flushes from overlapping and keep database access serialized.
 */
package com.elvarel.utils

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.preference.PreferenceManager
import app.data.db.EventDatabaseHelper
import app.di.scope.CipherCompression
import com.elnotor.v4appprofree.SplashActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import model.StoredEvent

object ElvaRelUtils {

    /**
     * Empty until init runs, and logAdRevenueEvent treats a blank value as not configured.
     */
    private var serverUrl: String = ""
    /**
     * Epoch milliseconds of the last send attempt or success. flushEvents will not send until
     * 30000 ms have passed since this time, and because init sets it to the start time, the first
     * upload waits at least 30 s.
     */
    private var lastSendTime: Long = 0

    /**
     * Marks a flush in progress so that a second caller returns at once. It is volatile because IO
     * threads read and clear it outside the monitor.
     */
    @Volatile
    private var sending = false

    /**
     * Checked only at the start of logAdRevenueEvent, so turning it off stops new events but not
     * the flushing of rows already stored.
     */
    var trackingEnabled = true

    /**
     * Loaded lazily by logAdRevenueEvent and read by buildPayload. If no event has been logged in
     * this process, buildPayload sends an empty device id.
     */
    private var deviceIdPrefs: SharedPreferences? = null
    /**
     * Loaded the same lazy way and holds the referrer and geo values that buildPayload reads,
     * which fall back to empty strings when absent.
     */
    private var defaultPrefs: SharedPreferences? = null

    fun init(
        context: SplashActivity,
        serverUrl: String
    ) {
        // flushEvents posts to this routed value, not to the raw argument.
        this.serverUrl = config.ServerConfig.route(serverUrl)
        lastSendTime = System.currentTimeMillis()

        val coroutineScope = CoroutineScope(Dispatchers.IO)

        // The helper is created on a background thread, so init returns before it exists. The null
        // check keeps an existing instance from being replaced.
        coroutineScope.launch {
            if (EventDatabaseHelper.instance == null) {
                EventDatabaseHelper.instance =
                    EventDatabaseHelper(context, "ar.db", null, 1, 1)
            }
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun logAdRevenueEvent(
        context: Context,
        adValue: AdValue,
        adapterResponseInfo: ResponseInfo?,
        adFormat: String?,
        adPosition: String?,
    ) {
        // This also covers the case where init was never called, since serverUrl starts empty.
        if (!trackingEnabled || serverUrl.isBlank())
            return

        // Each event gets a fresh scope whose handler only prints failures, so nothing thrown
        // while building or storing the record reaches the caller.
        val coroutineScope = CoroutineScope(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }
        )
        coroutineScope.launch {
            if (deviceIdPrefs == null) {
                deviceIdPrefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
            }
            if (defaultPrefs == null) {
                defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            }
            val responseExtras = adapterResponseInfo?.responseExtras

            // Extras are copied key by key. A missing ResponseInfo or bundle gives an empty object
            // rather than a missing field.
            val responseExtrasJson = JSONObject()
            if (responseExtras != null) {
                for (key in responseExtras.keySet()) {
                    responseExtrasJson.put(key, responseExtras.get(key))
                }
            }

            // Credentials of the adapter that actually loaded the ad, copied the same way into
            // their own object.
            val credentials = adapterResponseInfo?.loadedAdapterResponseInfo?.credentials

            val credentialsJson = JSONObject()
            if (credentials != null) {
                for (key in credentials.keySet()) {
                    credentialsJson.put(key, credentials.get(key))
                }
            }

            // Missing response fields become empty strings and latency becomes 0L, so those keys
            // are always present. adFormat and adPosition are passed as given, and org.json drops
            // a key whose value is null.
            val adJson = JSONObject().apply {
                put("adFormat", adFormat)

                put("adPosition", adPosition)

                put(
                    "currencyCode",
                    adValue.currencyCode
                )

                put(
                    "precisionType",
                    adValue.precisionType
                )

                put(
                    "valueMicros",
                    adValue.valueMicros
                )

                put(
                    "mediationAdapterClassName",
                    adapterResponseInfo?.mediationAdapterClassName
                        ?: ""
                )

                put(
                    "responseExtras",
                    responseExtrasJson
                )

                put(
                    "responseId",
                    adapterResponseInfo?.responseId ?: ""
                )

                put(
                    "adSourceId",
                    adapterResponseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
                )

                put(
                    "adSourceInstanceId",
                    adapterResponseInfo?.loadedAdapterResponseInfo?.adSourceInstanceId ?: ""
                )

                put(
                    "adSourceInstanceName",
                    adapterResponseInfo?.loadedAdapterResponseInfo?.adSourceInstanceName ?: ""
                )

                put(
                    "adSourceName",
                    adapterResponseInfo?.loadedAdapterResponseInfo?.adSourceName ?: ""
                )

                put(
                    "adapterClassName",
                    adapterResponseInfo?.loadedAdapterResponseInfo?.adapterClassName ?: ""
                )

                put(
                    "credentials",
                    credentialsJson
                )

                put(
                    "latencyMillis",
                    adapterResponseInfo?.loadedAdapterResponseInfo?.latencyMillis ?: 0L
                )

                // The pattern prints a literal Z, so the zone must be UTC for that suffix to hold;
                // 14:05:09 UTC prints as ...T14:05:09Z.
                val sdf = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    Locale.US
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }

                put(
                    "timestamp",
                    sdf.format(Date())
                )
            }

            val jsonString = adJson.toString()

            // Only the encrypted string is stored. A blank result is treated as failure and the
            // event is dropped without writing a row.
            val encryptedData = CipherCompression.encrypt(jsonString)

            if (encryptedData.isBlank()) return@launch

            storeEventLocately(
                context,
                encryptedData
            )
        }
    }

    /**
     * Wraps an already decrypted batch of event records in one JSON object with app_info,
     * device_info, geo_info and revenue_data sections. Every preference lookup falls back to an
     * empty string.
     */
    private fun buildPayload(
        context: Context,
        batch: JSONArray
    ): String {
        val deviceId =
            deviceIdPrefs?.getString("device_id", "")
                ?: ""

        // The key is the package name with referrerUrl appended, so com.example.app reads
        // com.example.appreferrerUrl.
        val installReferrer =
            defaultPrefs?.getString(
                context.packageName + "referrerUrl",
                ""
            ) ?: ""

        val appId = context.packageName

        val appVersion = context.packageManager
            .getPackageInfo(
                context.packageName,
                0
            ).versionCode
            .toString()

        val country =
            defaultPrefs?.getString("country", "") ?: ""

        val region =
            defaultPrefs?.getString("region", "") ?: ""

        val city =
            defaultPrefs?.getString("city", "") ?: ""

        // Locale.toString gives forms such as en_US.
        val deviceLanguage =
            Locale.getDefault().toString()


        val appInfo = JSONObject().apply {
            put(
                "appId",
                appId
            )

            put(
                "appVersion",
                appVersion
            )

            put(
                "installReferrer",
                installReferrer
            )
        }

        val deviceInfo = JSONObject().apply {
            put(
                "device",
                Build.DEVICE
            )

            put(
                "deviceId",
                deviceId
            )

            put(
                "model",
                Build.MODEL
            )

            put(
                "language",
                deviceLanguage
            )

            put(
                "product",
                Build.PRODUCT
            )

            // sdkInt goes in as a number, while the other device fields are strings.
            put(
                "sdkInt",
                Build.VERSION.SDK_INT
            )
        }

        val geoInfo = JSONObject().apply {
            put(
                "city",
                city
            )
            put(
                "country",
                country
            )
            put(
                "region",
                region
            )
        }

        val payload = JSONObject().apply {
            put(
                "app_info",
                appInfo
            )

            put(
                "device_info",
                deviceInfo
            )

            put(
                "geo_info",
                geoInfo
            )

            put(
                "revenue_data",
                batch
            )
        }

        return payload.toString()
    }

    /**
     * Inserts one encrypted event row stamped with the time it was stored, then calls flushEvents,
     * so every logged event is also a send attempt subject to the 30 s throttle.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    private fun storeEventLocately(
        context: Context,
        eventData: String
    ) {
        try {
            val dbHelper =
                EventDatabaseHelper.instance

            val sdf = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.US
            ).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            val timestamp = sdf.format(Date())

            // The insert holds the object's monitor, the same lock that flushEvents takes around
            // its read and its delete, so these steps do not interleave.
            synchronized(this) {
            val db = dbHelper!!.writableDatabase

            val values = ContentValues().apply {
                put(
                    "timestamp",
                    timestamp
                )

                put(
                    "value",
                    eventData
                )
            }

            db.insert(
                "E",
                null,
                values
            )
            }

            // The call sits inside the try, so exceptions that escape flushEvents are also caught
            // and reported below.
            flushEvents(context)

        } catch (e: Exception) {
            e.printStackTrace()
            // Reporting is wrapped separately so that a failure inside Crashlytics cannot
            // propagate.
            try {
                FirebaseCrashlytics
                    .getInstance()
                    .recordException(e)
            } catch (e0: Exception) {
                e0.printStackTrace()
            }
        }
    }

    /**
     * Sends every stored row in one request when no other flush is running and 30 s have passed
     * since lastSendTime. Rows are removed only after a status 1 reply, so on any other outcome
     * they remain for a later attempt.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    fun flushEvents(
        context: Context
    ) {
        // Check and set happen under one lock, so only one caller can move sending from false to
        // true.
        synchronized(this) {
            if (sending) return

            sending = true
        }

        // With lastSendTime 10000 and now 35000 the difference is 25000, which is below 30000, so
        // the flag is cleared and nothing is read or sent.
        if (
            System.currentTimeMillis() -
            lastSendTime < 30000
        ) {
            sending = false
            return
        }

        // Set before the send so that even failed attempts are spaced 30 s apart; a success sets
        // it again.
        lastSendTime =
            System.currentTimeMillis()

        val dbHelper =
            EventDatabaseHelper.instance

        val events = mutableListOf<StoredEvent>()

        synchronized(this) {
        val db =
            dbHelper!!.readableDatabase

        var cursor: Cursor? = null

        try {
            // Fetches all rows in ascending id order with no limit, so the whole table goes out in
            // one batch.
            cursor = db.query(
                "E",
                null,
                null,
                null,
                null,
                null,
                "id ASC",
            )

            if (cursor.moveToFirst()) {
                do {
                    val idIndex =
                        cursor.getColumnIndexOrThrow("id")

                    val id =
                        cursor.getInt(idIndex)

                    val valueColumnIndex =
                        cursor.getColumnIndexOrThrow(
                            "value"
                        )

                    val value =
                        cursor.getString(
                            valueColumnIndex
                        )

                    val event =
                        StoredEvent()

                    event.value = value

                    event.id = id

                    events.add(event)

                } while (cursor.moveToNext())
            }

        } catch (e0: Exception) {

            // A read failure leaves events holding the rows collected before it, and only those
            // are sent and later deleted.
            e0.printStackTrace()
            try {
                FirebaseCrashlytics
                    .getInstance()
                    .recordException(e0)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        } finally {
            // Cursor and database are closed even when the read fails.
            cursor?.close()
            db.close()
        }
        }

        // The ids are fixed at read time, so rows inserted after the query survive this flush and
        // wait for the next one.
        val eventIdList = ArrayList<String>().apply {
            events.forEach {
                add(it.id.toString())
            }
        }

        var tracker: HttpURLConnection? = null
        try {
            val batch = JSONArray()

            // A row that fails to decrypt or parse throws and aborts the whole batch. The catch
            // below then resets sending, and all rows stay stored.
            events.forEach { event ->
                val decryptedValue = CipherCompression.decrypt(event.value)

                batch.put(JSONObject(decryptedValue))
            }

            // With no stored rows the batch is empty, and a payload with an empty revenue_data
            // array is still posted.
            val payload = buildPayload(context, batch)
            // The payload is compressed, then encrypted, then URL-encoded, and the result is
            // written as the raw request body.
            val compressedData = CipherCompression.compress(payload)
            val dataToSend = CipherCompression.encrypt(compressedData)
            val encodedDataToSend = URLEncoder.encode(dataToSend, "UTF-8")

            tracker = URL(serverUrl).openConnection() as HttpURLConnection

            tracker.apply {
                doOutput = true
                requestMethod = "POST"
                connectTimeout = 30000
                readTimeout = 30000
                setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                )
            }

            val writer = OutputStreamWriter(tracker.outputStream)
            writer.write(encodedDataToSend)
            writer.flush()
            writer.close()

            // Blocks until the server replies or the 30000 ms timeouts expire.
            val responseCode = tracker.responseCode

            // Cleared as soon as a response code arrives, before the body is read.
            sending = false

            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Read the server response to check if 'status' == 1
                BufferedReader(InputStreamReader(tracker.inputStream)).use { reader ->
                    val response = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        response.append(line)
                    }

                    val jsonResponse = JSONObject(response.toString())

                    // getInt throws when status is missing or not numeric. That lands in the catch
                    // below, and the rows are kept.
                    val status = jsonResponse.getInt("status")

                    if (status == 1) {
                        // Deletes only the ids collected for this batch, under the same lock as
                        // the inserts.
                        synchronized(this) { EventDatabaseHelper.instance!!.deleteEvents(eventIdList) }

                        lastSendTime = System.currentTimeMillis()
                    }

                    sending = false
                }
            }

        } catch (e0: Exception) {
            e0.printStackTrace()
            try {
                FirebaseCrashlytics
                    .getInstance()
                    .recordException(e0)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            // Any failure releases the flag, so the next stored event can start another flush once
            // the 30 s window has passed.
            sending = false
        } finally {
            // Runs on every path once a connection has been opened.
            tracker?.disconnect()
        }
    }
}
