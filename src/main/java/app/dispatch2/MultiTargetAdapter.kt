/*
 * A single object implements many unrelated callback interfaces, and its only state is the
 * immutable kind. Methods that switch on kind send any kind meant for another interface to their
 * default branch. Several methods ignore kind entirely and return their input, null or a delegated
 * result.
 */
package app.dispatch2

import android.animation.ValueAnimator
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.Editable
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Transition
import androidx.transition.r0_2
import androidx.transition.s0_2

import androidx.media3.extractor.Extractor

import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.RetryStrategy
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.internal.MultiViewUpdateListener
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.common.io.p0_2

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.file.attribute.FileAttribute
import java.nio.file.attribute.PosixFilePermissions

// `kind` selects which variant of each implemented callback this instance runs.
class MultiTargetAdapter(@JvmField val kind: Int) : OnApplyWindowInsetsListener, com.mbridge.msdk.config.component.info.provider.listener.a_2, s0_2, RetryStrategy<Any?, Any?>, com.google.android.datatransport.runtime.scheduling.persistence.l_2<Any?, Any?>, ShapeAppearanceModel.CornerSizeUnaryOperator, com.google.android.material.internal.g_2, TextInputLayout.LengthCounter, com.google.common.io.s0_2 {

    override fun a(map: Map<*, *>?) {
        com.mbridge.msdk.config.component.info.provider.a_2.b(map)
    }

    override fun apply(cornerSize: CornerSize): CornerSize {
        // MaskableFrameLayout's corner clamp is private to Material: left out.
        return cornerSize
    }

    override fun b(updateListener: ValueAnimator, updatedView: View) {
        when (kind) {
            // MultiViewUpdateListener's four setters are private to Material: left out.
            23 -> Unit
            24 -> Unit
            25 -> Unit
            else -> Unit
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Loads the extractor classes by name, so a missing decoder module surfaces here as
     * ClassNotFoundException, and a class that is not an Extractor as ClassCastException. Kind 9
     * yields the FLAC constructor taking one int, or null. Every other kind yields the MIDI
     * no-argument constructor.
     */
    fun getExtractorConstructor(): Constructor<*>? {
        return when (kind) {
            // invoke(null) calls the static isAvailable. A boxed Boolean true compares equal to
            // true; any other result, including null, takes the null branch.
            9 -> {
                // The FLAC extractor is only offered when its library reports itself available
                if (Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable")
                        .invoke(null) == true
                ) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(Extractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                } else {
                    null
                }
            }

            else -> {
                Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(Extractor::class.java)
                    .getConstructor()
            }
        }
    }

    /**
     * Counts UTF-16 chars, so a surrogate-pair emoji counts as 2; a null Editable counts as 0.
     */
    override fun countLength(text: Editable?): Int {
        return text?.length ?: 0
    }

    /**
     * Kind 28 builds the attribute from D(), and every other kind builds it from s().
     */
    override fun `get`(): FileAttribute<*> {
        return when (kind) {
            28 -> {
                PosixFilePermissions.asFileAttribute(p0_2.D())
            }

            else -> {
                PosixFilePermissions.asFileAttribute(p0_2.s())
            }
        }
    }

    /**
     * Hands back the same insets for every kind, so nothing is consumed here and views below still
     * receive them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // WindowInsetsCompat's impl is private to androidx.core: left out.
        return insets
    }

    /**
     * Both casts throw ClassCastException for other types. A non-null b on the response produces a
     * new request from it plus the previous request's b and c; returning null ends retrying.
     */
    override fun shouldRetry(previousRequest: Any?, response: Any?): Any? {
        val request = previousRequest as com.google.android.datatransport.cct.a_2
        val shouldRetry = response as com.google.android.datatransport.cct.b_2
        val redirectUrl = shouldRetry.b
        if (redirectUrl != null) {
            Logging.d("CctTransportBackend", "Following redirect to: %s", redirectUrl)
            return com.google.android.datatransport.cct.a_2(
                shouldRetry.b,
                request.b,
                request.c
            )
        }
        return null
    }

    /**
     * Kinds 4 to 7 each call a different listener method, and kind 7 calls a() without the
     * transition. Any other kind calls d(). returnToOriginal is never read.
     */
    override fun a(listener: r0_2, sceneEndListener: Transition, returnToOriginal: Boolean) {
        when (kind) {
            4 -> listener.b(sceneEndListener)
            5 -> listener.c(sceneEndListener)
            6 -> listener.g(sceneEndListener)
            7 -> listener.a()
            else -> listener.d()
        }
    }

    /**
     * Only kind 19 does any work. It advances the Cursor and returns moveToNext's Boolean, which
     * is false once past the last row. Null or non-Cursor input makes the cast throw, and every
     * other kind returns null.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            // SQLiteEventStore's query lambdas are private to transport-runtime: left out.
            12 -> null
            13 -> null
            14 -> null
            15 -> null
            16 -> null
            17 -> null
            18 -> null
            19 -> (input as Cursor).moveToNext()
            20 -> null
            else -> null
        }
    }
}
