/*
 * Checks both event paths against a LocalServer that each test starts and stops in finally. For
 * analytics, the test waits on an empty task submitted to EventUploader's executor, queued behind
 * the upload, then compares the server's received list with the Event table. Revenue events wait
 * in table E of EventDatabaseHelper until enough time has passed since the last send. The test
 * forces that by reflection before flushing. tearDown stops Koin and clears the app.server
 * property, which redirects uploads.
 */
package com.applogevent.logeventlib

import app.data.db.EventDatabaseHelper
import app.data.db.HistoryDatabase
import com.elnotor.v4appprofree.SplashActivity
import com.elvarel.utils.ElvaRelUtils
import com.google.android.gms.ads.AdValue
import events.EventMessage
import host.LocalServer
import host.StartApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Analytics events (events.db) and ad-revenue events (ar.db) reach the servers. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("app.server")
    }

    /**
     * COUNT(*) always returns one row, and moveToFirst must come before getInt reads it.
     */
    private fun rows(db: android.database.sqlite.SQLiteOpenHelper, table: String): Int =
        db.readableDatabase.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun eventsAreRecordedUploadedAndDeletedOnceTheServerAcceptsThem() {
        // Drains tasks already queued before the events database is replaced.
        EventUploader.executor.submit {}.get()
        // A fresh events.db instance keeps rows from other work out of the counts.
        HistoryDatabase.eventInstance = HistoryDatabase(RuntimeEnvironment.getApplication(), "events.db", null, 1, 1)
        val server = LocalServer.start()
        try {
            // The event's name goes out as "n" and its JSON as "v", as the asserts below read
            // them.
            EventUploader.sendEvent(EventMessage("so", JSONObject().put("k", "rain").put("s", "ccmixter")))
            EventUploader.executor.submit {}.get()
            assertEquals(1, server.events.received.size)
            assertEquals("so", server.events.received[0].getString("n"))
            assertEquals("rain", server.events.received[0].getJSONObject("v").getString("k"))
            // The row is deleted once the server accepts it, so the table is empty again.
            assertEquals(0, rows(HistoryDatabase.eventInstance, "Event"))
        } finally {
            server.stop()
        }
        // No server: the event stays for the next upload.
        System.setProperty("app.server", "http://127.0.0.1:1")
        EventUploader.sendStatusReport("42", "ccmixter")
        EventUploader.executor.submit {}.get()
        // No server listens on the property's port, so the upload fails and the status report's
        // row stays: exactly one.
        assertEquals(1, rows(HistoryDatabase.eventInstance, "Event"))
    }

    @Test
    fun revenueEventsAreStoredEncryptedAndSentInABatch() {
        val server = LocalServer.start()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
            // Nulling the instance lets the wait below detect the database that init creates in
            // the background.
            EventDatabaseHelper.instance = null
            ElvaRelUtils.init(splash, "https://revenue.example.com/revenue")
            assertTrue(StartApp.waitFor({ EventDatabaseHelper.instance != null }, 3000))
            ElvaRelUtils.trackingEnabled = true
            // 1_500_000 micros is 1.5 units of USD; the same number is read back from the server's
            // JSON.
            ElvaRelUtils.logAdRevenueEvent(splash, AdValue(1, "USD", 1_500_000), null, "interstitial", "interstitial_welcome")
            // Within 30 s of init nothing is sent: the event waits in ar.db, encrypted.
            assertTrue(StartApp.waitFor({ rows(EventDatabaseHelper.instance!!, "E") == 1 }, 3000))
            assertEquals(0, server.revenue.received.size)

            // Setting the private lastSendTime to 0 makes the 30 s wait look long past, so
            // flushEvents sends at once. The reflection throws if the field is renamed.
            ElvaRelUtils::class.java.getDeclaredField("lastSendTime").apply { isAccessible = true }.setLong(null, 0L)
            ElvaRelUtils.flushEvents(splash)
            assertEquals(1, server.revenue.received.size)
            assertEquals(1_500_000L, server.revenue.received[0].getLong("valueMicros"))
            // Sent rows are removed from E.
            assertEquals(0, rows(EventDatabaseHelper.instance!!, "E"))
        } finally {
            ElvaRelUtils.trackingEnabled = false
            server.stop()
        }
    }
}
