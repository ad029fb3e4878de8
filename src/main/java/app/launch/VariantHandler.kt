package app.launch

import android.util.JsonReader
import androidx.activity.result.ActivityResult
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.preference.Preference
import androidx.preference.k_2
import app.analytics.PlaybackEventListener
import app.extractor.Extractor
import app.extractor.ExtractorsFactory
import app.extractor.ts.Ac3Extractor
import app.extractor.ts.Ac4Extractor
import app.extractor.ts.AdtsExtractor
import app.extractor.ts.DefaultTsPayloadReaderFactory
import app.extractor.ts.PsExtractor
import app.extractor.ts.TsExtractor
import app.extractor.wav.WavExtractor
import app.json.JsonObjectParser
import app.misc.AppPreferences
import app.player.PlayerListener
import app.result.ResultCallback
import app.subtitle.SubtitleParserFactory
import app.support.helpers.ThemeSettings
import app.support.helpers.TimestampAdjuster
import code.com.music.app.fragments.settings.AbsSettingsFragment
import com.google.android.datatransport.Transformer
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender

// One class for many small callbacks; the variant picks which behaviour applies.
class VariantHandler(val variant: Int) : ResultCallback, ExtractorsFactory, k_2, JsonObjectParser, ThemeSettings, Transformer<Any?, Any?> {
    /**
     * The fragment isn't kept; only the variant matters.
     */
    constructor(fragment: AbsSettingsFragment, variant: Int) : this(variant)

    private fun handlePreference(preference: Preference?, o: Any?) {}

    override fun onActivityResult(o: Any?) {
        val activityResult = o as ActivityResult
    }

    override fun apply(o: Any?): Any? {
        // Ignores variant; o must be a CrashlyticsReport or the cast throws.
        return DataTransportCrashlyticsReportSender.a(o as CrashlyticsReport)
    }

    override fun readJson(reader: JsonReader?): Any? {
        // Variants 14–21 pick a specific reader; any other value uses a.
        return when (variant) {
            14 -> CrashlyticsReportJsonTransform.c(reader)
            15 -> CrashlyticsReportJsonTransform.b(reader)
            16 -> CrashlyticsReportJsonTransform.d(reader)
            17 -> CrashlyticsReportJsonTransform.h(reader)
            18 -> CrashlyticsReportJsonTransform.i(reader)
            19 -> CrashlyticsReportJsonTransform.f(reader)
            20 -> CrashlyticsReportJsonTransform.e(reader)
            21 -> CrashlyticsReportJsonTransform.g(reader)
            else -> CrashlyticsReportJsonTransform.a(reader)
        }
    }

    override fun createExtractors(): Array<Extractor> {
        // Each variant yields exactly one extractor; any value outside 1–5 gets WAV.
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
                val timestampAdjuster = TimestampAdjuster(0L)
                val payloadReaderFactory = DefaultTsPayloadReaderFactory(ImmutableList.of())
                val subtitleFactory = SubtitleParserFactory.UNSUPPORTED
                // The transport stream extractor is given an empty reader list and no subtitle
                // parsing.
                return arrayOf<Extractor>(TsExtractor(1, subtitleFactory, timestampAdjuster, payloadReaderFactory))
            }
            else -> {
                return arrayOf<Extractor>(WavExtractor())
            }
        }
    }

    override fun e(preference: Preference?, o: Any?) {
        when (variant) {
            6 -> {
                val value = o as Boolean
                // Variant 6 persists the switch; o must be a Boolean. apply() writes
                // asynchronously, so the new value isn't on disk when this returns.
                val editor = AppPreferences.sharedPreferences.edit()
                editor.putBoolean("colored_notification", value)
                editor.apply()
            }
            // Variant 7 accepts the change without doing anything.
            7 -> {}
            // Variants 8–11 and all others only refresh the preference summary with the new value.
            8, 9, 10, 11 -> AbsSettingsFragment.updateSummary(preference, o)
            else -> AbsSettingsFragment.updateSummary(preference, o)
        }
    }

    override fun invoke(o: Any?) {
        when (variant) {
            23 -> {
                val listener = o as PlayerListener
                // Variant 23 reports a release timeout to the listener as a playback error.
                val exception = ExoTimeoutException("Player release timed out.")
                listener.onPlayerError(ExoPlaybackException(2, exception, 1003))
            }
            // Other variants only cast o and throw if it has the wrong type.
            24 -> o as PlayerListener
            26 -> o as PlaybackEventListener
            27 -> o as PlaybackEventListener
            28 -> o as PlaybackEventListener
            else -> o as PlaybackEventListener
        }
    }
}
