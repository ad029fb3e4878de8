/*
 * Coroutine exception handler whose id picks how an uncaught coroutine failure is reported. Ids 0
 * to 2 and 4 to 10 hand the exception to CrashReporter. Id 3 only prints the stack trace. Every
 * other id prints it and then records it with Firebase Crashlytics. Extending
 * AbstractCoroutineElement with the given key lets it be added to a coroutine context as an
 * element.
 */
package app.playback.support

import kotlinx.coroutines.CoroutineExceptionHandler
import app.coroutines.context.AbstractCoroutineElement
import kotlin.coroutines.CoroutineContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crash.CrashReporter

class CrashExceptionHandler(key: CoroutineContext.Key<*>, private val id: Int):
    AbstractCoroutineElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {

        // Ids outside 0 to 10, for example 11 or -1, take the else branch.
        when (id) {

            0 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            1 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            2 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            // Id 3 logs locally only; nothing reaches a crash reporter.
            3 -> {

                    exception.printStackTrace()
            }

            4 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            5 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            6 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            7 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            8 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            9 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            10 -> {

                CrashReporter.getInstance()
                CrashReporter.recordException(exception)
            }

            else -> {

                exception.printStackTrace()

                // Any exception from getting or using Crashlytics is caught and printed, so this
                // step does not throw out of the handler.
                try {

                    FirebaseCrashlytics.getInstance()
                        .recordException(exception)

                } catch (e: Exception) {

                    e.printStackTrace()
                }

                exception.toString()
            }
        }
    }
}
