/*
 * Implements several small callback interfaces on one class, and the variant number passed at
 * construction chooses what each method does. createExtractors returns one media extractor per
 * variant, onPreferenceChange either stores a flag or refreshes a summary, invoke reports an error
 * to a player listener for variant 23, and apply turns a crash report into JSON bytes.
 */
package app.launch

import android.util.JsonReader
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.preference.Preference
import androidx.media3.exoplayer.analytics.AnalyticsListener as PlaybackEventListener
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.ts.Ac3Extractor
import androidx.media3.extractor.ts.Ac4Extractor
import androidx.media3.extractor.ts.AdtsExtractor
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.PsExtractor
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.wav.WavExtractor
import app.json.JsonObjectParser
import app.misc.AppPreferences
import androidx.media3.common.Player.Listener as PlayerListener
import androidx.media3.extractor.text.SubtitleParser.Factory as SubtitleParserFactory
import app.support.helpers.ThemeSettings
import androidx.media3.common.util.TimestampAdjuster
import code.com.music.app.fragments.settings.AbsSettingsFragment
import com.google.android.datatransport.Transformer
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender

// One class for many small callbacks; the variant picks which behaviour applies.
class VariantHandler(val variant: Int) : ActivityResultCallback<Any?>, ExtractorsFactory, Preference.OnPreferenceChangeListener, JsonObjectParser, ThemeSettings, Transformer<Any?, Any?> {
    constructor(fragment: AbsSettingsFragment, variant: Int) : this(variant)

    private fun handlePreference(preference: Preference?, o: Any?) {}

    override fun onActivityResult(o: Any?) {
        val activityResult = o as ActivityResult
    }

    override fun apply(o: Any?): Any? {
        // Serialises the report to a JSON string and encodes it with Kotlin's default UTF-8; an
        // argument of any other type throws ClassCastException.
        return CrashlyticsReportJsonTransform().reportToJson(o as CrashlyticsReport).toByteArray()
    }

    override fun readJson(reader: JsonReader?): Any? {
        // Variants 14-21 and the rest read with Crashlytics' JSON object parsers, which Crashlytics
        // keeps private with no public counterpart: left out (see README).
        throw UnsupportedOperationException("Crashlytics JSON object parsers are private")
    }

    override fun createExtractors(): Array<Extractor> {
        // Each variant yields exactly one extractor: 1 AC-3, 2 AC-4, 3 ADTS, 4 MPEG program
        // stream, 5 transport stream, and any other value WAV.
        when (variant) {
            1 -> {
                return arrayOf<Extractor>(Ac3Extractor())
            }
            2 -> {
                return arrayOf<Extractor>(Ac4Extractor())
            }
            3 -> {
                return arrayOf<Extractor>(AdtsExtractor())
            }
            4 -> {
                return arrayOf<Extractor>(PsExtractor())
            }
            5 -> {
                // The transport stream extractor gets a new timestamp adjuster, a payload reader
                // factory with flags 0 and an empty format list, and no subtitle parsing.
                val timestampAdjuster = TimestampAdjuster(0L)
                val payloadReaderFactory = DefaultTsPayloadReaderFactory(0, ImmutableList.of())
                val subtitleFactory = SubtitleParserFactory.UNSUPPORTED
                return arrayOf<Extractor>(TsExtractor(1, 0, subtitleFactory, timestampAdjuster, payloadReaderFactory, 112800))
            }
            else -> {
                return arrayOf<Extractor>(WavExtractor())
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, o: Any?): Boolean {
        when (variant) {
            // Variant 6 stores the new value under colored_notification with apply(), which writes
            // asynchronously; the value must be a Boolean or the cast throws.
            6 -> {
                val value = o as Boolean
                val editor = AppPreferences.sharedPreferences.edit()
                editor.putBoolean("colored_notification", value)
                editor.apply()
            }
            7 -> {}
            // Variants 8 to 11 and every variant other than 6 and 7 refresh the preference summary
            // from the new value.
            8, 9, 10, 11 -> AbsSettingsFragment.updateSummary(preference, o)
            else -> AbsSettingsFragment.updateSummary(preference, o)
        }
        // Returning true lets the preference keep the new value whatever the variant.
        return true
    }

    override fun invoke(o: Any?) {
        when (variant) {
            // Variant 23 reports a release timeout to the listener as an unexpected playback
            // error.
            23 -> {
                val listener = o as PlayerListener
                val exception = ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE)
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(exception, 1003))
            }
            24 -> o as PlayerListener
            26 -> o as PlaybackEventListener
            27 -> o as PlaybackEventListener
            28 -> o as PlaybackEventListener
            else -> o as PlaybackEventListener
        }
    }
}
