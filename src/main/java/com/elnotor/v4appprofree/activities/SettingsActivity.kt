/*
 * Shows the settings screen and returns the chosen theme to its caller. The stored theme is
 * applied before super.onCreate. After that, the labels are filled in from AppPreferences: theme,
 * download path, language and version. Each row gets a SettingsClickListener whose integer index
 * selects that row's action, and the theme result launcher is wired to ResultCallback. When the
 * screen closes, the shared themeChanged flag decides whether the caller receives RESULT_OK with
 * the stored theme mode.
 */
package com.elnotor.v4appprofree.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.a_2
import binding.ActivitySettingsBinding
import callbacks.ResultCallback
import app.ui.clicks.SettingsClickListener
import code.com.music.app.activities.base.BaseOrientationActivity
import com.elnotor.v4appprofree.R
import java.io.File
import app.misc.AppPreferences
import app.topics.applyTheme
import app.topics.resolveNightMode

class SettingsActivity : BaseOrientationActivity() {
    /**
     * Assigned at the start of onCreate, because activity result launchers must be registered
     * before the activity is started; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeResultLauncher: ActivityResultLauncher<Intent>
    val binding: ActivitySettingsBinding by lazy {
        ActivitySettingsBinding.inflate(layoutInflater)
    }

    /**
     * Stays -1 until onCreate fills it with resolveNightMode of the stored theme mode.
     */
    @JvmField
    var selectedThemeIndex = -1

    /**
     * themeChanged lives in the companion object, so it is shared by all instances. It is cleared
     * here so that one change produces only one RESULT_OK, and the extra carries the raw stored
     * mode.
     */
    override fun finish() {
        if (themeChanged) {
            themeChanged = false

            val data = Intent()
            data.putExtra(
                "NEW_THEME",
                AppPreferences.getThemeMode()
            )
            setResult(RESULT_OK, data)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(this, 6)
        )

        // The theme is applied before super.onCreate so that it is already in effect when the
        // views are inflated below.
        selectedThemeIndex = resolveNightMode(AppPreferences.getThemeMode())
        // initial page theme as per the current app theme
        applyTheme(this, AppPreferences.getThemeMode())

        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        com.bumptech.glide.d_2.G0(this, binding.root)
        updateThemeLabel()
        // On API 30 (R) and above, the base is the public Downloads directory; below that, it is
        // the storage root. For a root of /storage/emulated/0, the label reads
        // /storage/emulated/0/Download/MusicDownload on R and above, or
        // /storage/emulated/0/MusicDownload below.
        binding.tvDownloadPath.text = File(
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)!!
            else Environment.getExternalStorageDirectory()!!).toString() + "/" + "MusicDownload"
        ).path
        // "device" shows the localised device-language label; any other value shows the stored
        // title, or "device" if no title was saved.
        if (AppPreferences.getLanguage() == "device") {
            binding.tvLanguage.setText(R.string.device_language)
        } else {
            binding.tvLanguage.text =
                AppPreferences.sharedPreferences.getString("language_title", "device")
        }
        // Below Q these two rows keep the visibility set in the layout, and the switch is not
        // synced with the stored toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.layoutFullScreen.visibility = View.VISIBLE
            binding.layoutLanguage.visibility = View.VISIBLE
            binding.switchFullScreen.setChecked(AppPreferences.isFullScreenToggled())
        }
        binding.tvVersion.text = "59-21.03.2026"
        // The index passed to SettingsClickListener selects the action. The full-screen row and
        // its switch each get their own handler.
        binding.layoutTheme.setOnClickListener(SettingsClickListener(this, 2))
        binding.btnBack.setOnClickListener(SettingsClickListener(this, 0))
        binding.layoutPlayerSettings.setOnClickListener(SettingsClickListener(this, 6))
        binding.layoutLanguage.setOnClickListener(SettingsClickListener(this, 1))
        binding.switchFullScreen.setOnCheckedChangeListener(a_2(this, 3))
        binding.layoutSleepMode.setOnClickListener(SettingsClickListener(this, 7))
        binding.layoutAccount.setOnClickListener(SettingsClickListener(this, 5))
        binding.layoutDownloadFolder.setOnClickListener(SettingsClickListener(this, 8))
        binding.layoutFullScreen.setOnClickListener(SettingsClickListener(this, 3))
        binding.layoutRate.setOnClickListener(SettingsClickListener(this, 4))
        binding.layoutShare.setOnClickListener(SettingsClickListener(this, 9))
    }

    companion object {
        @JvmField
        var themeChanged = false
    }

    /**
     * Modes 0, 1 and 2 map to light, dark and system. Any other value leaves the label as it was.
     */
    fun updateThemeLabel() {
        // update the theme string with the current theme
        when (AppPreferences.getThemeMode()) {
            0 -> {
                binding.tvTheme.setText(R.string.light_mode)
            }

            1 -> {
                binding.tvTheme.setText(R.string.dark_mode)
            }

            2 -> {
                binding.tvTheme.setText(R.string.system)
            }
        }
    }

    /** Opens the download folder in the system's files app; without one, its path is shown. */
    fun openDownloadFolder() {
        val folder = binding.tvDownloadPath.text.toString()
        // Strips the storage root and any leading slashes to build a document id for the primary
        // volume. For example, /storage/emulated/0/Download/MusicDownload becomes
        // "primary:Download/MusicDownload". If the path is not under the root, nothing is removed
        // and the whole path ends up in the id.
        val relative = folder.removePrefix(Environment.getExternalStorageDirectory().path).trimStart('/')
        val uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:$relative")
        try {
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, DocumentsContract.Document.MIME_TYPE_DIR))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, folder, Toast.LENGTH_LONG).show()
        }
    }
}
