package code.name.monkey.appthemehelper

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.misc.AppPreferences
import app.topics.applyTheme

/** Base of the app's themed activities: applies the saved theme mode (light, dark, system). */
open class ATHActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme(this, AppPreferences.getThemeMode())
        super.onCreate(savedInstanceState)
    }
}
