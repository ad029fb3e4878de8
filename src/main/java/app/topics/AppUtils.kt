/*
 * Collects small helpers for themes, localisation, serialization and the Topics API. Theme choice
 * uses a mode number where 0 is light, 1 is dark and 2 follows the system night setting, and both
 * resolveNightMode and applyTheme settle mode 2 through isNightMode. toTopicsResponse turns a
 * platform GetTopicsResponse into this package's TopicsResponse.
 */
package app.topics

import android.adservices.topics.GetTopicsResponse
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import com.elnotor.v4appprofree.R
import kotlinx.serialization.KSerializer as b_2
import java.util.ArrayList
import java.util.Locale

/**
 * Returns this serializer itself when its descriptor is nullable, and otherwise its nullable form.
 */
internal fun <T : Any> b_2<T>.ensureNullable(): b_2<*> {
    return if (descriptor.isNullable) this else this.nullable
}

internal fun StringBuilder.appendObjectDescription(obj: Any?) {
    if (obj == null) {
        append("null")
        return
    }
    // Anonymous classes report an empty simple name, so the part of the binary name after the last
    // dot is used instead, e.g. "Outer$1", giving output such as "Outer$1{1b6d3586".
    var fullName = obj.javaClass.simpleName

    if (fullName.isEmpty()) {
        fullName = obj.javaClass.name
        val lastIndex = fullName.lastIndexOf('.')
        if (lastIndex > 0) {
            fullName = fullName.substring(lastIndex + 1)
        }
    }
    append(fullName).append('{')
    append(Integer.toHexString(System.identityHashCode(obj)))
}

internal fun Context.resolveThemeInt(attrResId: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, references are followed to the final value; an unresolved attribute
    // yields 0, which cannot be told apart from a resolved 0.
    return if (theme.resolveAttribute(attrResId, typedValue, true))
        typedValue.data
    else 0
}

internal fun Context.getThemeDrawable(attrResId: Int): Drawable? {
    val array = theme.obtainStyledAttributes(intArrayOf(attrResId))
    // The styled array is recycled in finally, so it is released even when getDrawable throws.
    try {
        return array.getDrawable(0)
    } finally {
        array.recycle()
    }
}

fun Context.resolveNightMode(mode: Int): Int {
    return when {
        // Only mode 2 is resolved, to 1 in night mode and 0 otherwise; any other value is returned
        // as given, so 0 stays 0.
        mode != 2 -> mode
        !isNightMode() -> 0
        else -> 1
    }
}

fun Context.isNightMode(): Boolean {
    return when {
        // From API 31 the UiModeManager setting is read and only MODE_NIGHT_YES counts, so an
        // automatic setting yields false; older versions check the night bits of the current
        // configuration.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        }
        else -> {
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        }
    }
}

fun <T> wrapSerializer(serializer: b_2<T>) = MapSerializer(String.serializer(), serializer)

fun applyTheme(activity: AppCompatActivity, themeMode: Int) {
    when (themeMode) {
        0 -> activity.setTheme(R.style.AppTheme_Light)
        1 -> activity.setTheme(R.style.AppTheme_Dark)
        2 -> {
            when {
                activity.isNightMode() -> activity.setTheme(R.style.AppTheme_Dark)
                else -> activity.setTheme(R.style.AppTheme_Light)
            }
        }
    }
}

fun getLocalizedString(context: Context, resId: Int, languageCode: String): String {
    val locale = Locale(languageCode)
    val resources: Resources = context.resources
    // The configuration is copied, so only the derived context gets the new locale and the
    // caller's resources keep their own.
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    val localizedContext = context.createConfigurationContext(config)
    return localizedContext.getString(resId)
}

fun toTopicsResponse(response: GetTopicsResponse): TopicsResponse {
    val topics = ArrayList<TopicItem>()
    for (topic in response.topics) {
        topics.add(TopicItem(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
    }
    val encryptedTopics = ArrayList<EncryptedTopicItem>()
    for (topic in response.encryptedTopics) {
        encryptedTopics.add(
            EncryptedTopicItem(
                topic.keyIdentifier,
                topic.encryptedTopic,
                topic.encapsulatedKey))
    }
    return TopicsResponse(topics, encryptedTopics)
}
