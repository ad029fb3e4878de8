/*
 * Zero-argument supplier whose id picks the value it produces: fixed objects, the current time,
 * reflected SQLite methods, Crashlytics worker calls, a dispatcher or a list of language string
 * resources. Nothing is cached here, so every invoke recomputes. Ids 7 and 8 therefore repeat
 * their reflection, and id 12 creates a new pool on each call. The suppression lets this file
 * reference declarations that are normally not visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playback.support

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import app.coroutines.ExecutorDispatcher
import app.sqlite2.MethodHolder
import helpers.ArrayHelper
import com.elnotor.v4appprofree.R
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer
import java.lang.reflect.Method
import java.util.concurrent.Executors

class ValueSupplier : Function0<Any?> {

    private val id: Int

    constructor(id: Int) {
        this.id = id
    }

    /**
     * Constructing from an androidx.room.a_2 ignores the argument and fixes the id at 14.
     */
    constructor(ignored: androidx.room.a_2) {
        this.id = 14
    }

    override fun invoke(): Any? {
        // Any id outside 0 to 14 returns true.
        return when (id) {

            0 -> {

                Unit
            }

            1 -> {

                JsonPrimitiveSerializer
            }

            2 -> {

                JsonNullSerializer
            }

            3 -> {

                JsonLiteralSerializer
            }

            4 -> {

                JsonObjectSerializer
            }

            5 -> {

                JsonArraySerializer
            }

            6 -> {

                // Milliseconds since the Unix epoch, read fresh on each invoke.
                System.currentTimeMillis()
            }

            7 -> {

                // Hidden SQLiteDatabase method; null when it cannot be looked up
                try {
                    // isAccessible is set so the non-public method can be invoked later. Any
                    // lookup or access failure yields null instead of throwing.
                    SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply {
                        isAccessible = true

                    }
                } catch (t: Throwable) {
                    null
                }
            }

            // The session class is taken from the return type of MethodHolder.threadSessionMethod,
            // so a null lookup there gives null here too. The signature searched is int,
            // SQLiteTransactionListener, int, CancellationSignal.
            8 -> {

                // beginTransaction on the session type; null when it cannot be looked up
                try {
                    (MethodHolder.threadSessionMethod.value as Method?)?.returnType?.getDeclaredMethod(
                        "beginTransaction",
                        Int::class.javaPrimitiveType,
                        SQLiteTransactionListener::class.java,
                        Int::class.javaPrimitiveType,
                        CancellationSignal::class.java
                    )
                } catch (t: Throwable) {
                    null
                }
            }

            9 -> {

                CrashlyticsWorkers.c()
            }

            10 -> {

                CrashlyticsWorkers.a()
            }

            11 -> {

                CrashlyticsWorkers.b()
            }

            12 -> {

                // Each call builds a new four-thread pool wrapped as a dispatcher.
                ExecutorDispatcher(Executors.newFixedThreadPool(4))
            }

            13 -> {

                // Holds 23 string ids with device_language at index 0 and 22 language entries
                // after it, so positions in the returned list follow this array order.
                ArrayHelper.asList(
                    arrayOf(
                        R.string.device_language, R.string.ar, R.string.bn, R.string.de,
                        R.string.el, R.string.en, R.string.es, R.string.fa, R.string.fi, R.string.fr, R.string.hi,
                        R.string.indonesia, R.string.it, R.string.ja, R.string.ko, R.string.ms, R.string.pt,
                        R.string.ru, R.string.th, R.string.tr, R.string.vi, R.string.zh_CN, R.string.zh_TW
                    )
                )
            }

            14 -> {

                // Same result as id 0; this is what suppliers built through the a_2 constructor
                // return.
                Unit
            }

            else -> {

                true
            }
        }
    }
}
