/*
 * Lets the user pick light, dark or system theme and preview it. currentTheme starts as the stored
 * mode and changes with each selection, but this screen writes nothing to preferences. The
 * selection indicators, the preview image and the Apply/"applied" pair are all kept in line with
 * currentTheme. The Apply/"applied" pair shows whether the selection still equals the mode read
 * when systemTheme was first accessed. ThemeClickListener indices 0 to 4 are wired to back, light,
 * dark, system and apply.
 */
package com.elnotor.v4appprofree.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import binding.ActivityThemeBinding
import app.ui.clicks.ThemeClickListener
import com.elnotor.v4appprofree.R
import app.misc.AppPreferences
import app.topics.applyTheme
import app.topics.resolveNightMode

class ThemeActivity : AppCompatActivity() {
    val binding: ActivityThemeBinding by lazy {
        ActivityThemeBinding.inflate(layoutInflater)
    }
    /**
     * This is lazy and first read by updateAutoThemeVisibility during onCreate, so it holds the
     * mode stored at that moment and does not follow later preference writes.
     */
    private val systemTheme: Int by lazy {
        AppPreferences.getThemeMode()
    }

    var themeChanged = false
    var currentTheme = -1

    /**
     * Unlike SettingsActivity, the NEW_THEME extra here is resolveNightMode of the stored mode,
     * not the raw mode, and themeChanged is an instance field that is never reset.
     */
    override fun finish() {
        if (themeChanged) {
            val data = Intent()
            val newTheme = resolveNightMode(AppPreferences.getThemeMode())
            data.putExtra("NEW_THEME", newTheme)
            setResult(RESULT_OK, data)
        }

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        currentTheme = AppPreferences.getThemeMode()

        applyTheme(this, currentTheme)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        com.bumptech.glide.d_2.G0(this, binding.root)
        updateSelectionIndicator()

        // Update theme previews
        if (resolveNightMode(currentTheme) == 0) {
            binding.imgPreview.setImageResource(R.drawable.preview_light)
        } else {
            binding.imgPreview.setImageResource(R.drawable.preview_dark)
        }

        updateAutoThemeVisibility()

        binding.btnBack.setOnClickListener(ThemeClickListener(this, 0))
        binding.layoutLight.setOnClickListener(ThemeClickListener(this, 1))
        binding.layoutDark.setOnClickListener(ThemeClickListener(this, 2))
        binding.layoutSystem.setOnClickListener(ThemeClickListener(this, 3))
        binding.btnApply.setOnClickListener(ThemeClickListener(this, 4))
    }

    companion object {
        // Constantes
        const val DEFAULT_THEME = 0
    }

    /**
     * Selecting the current theme again does nothing. Otherwise all three indicators are hidden
     * first, because updateSelectionIndicator only ever shows an indicator; a value outside 0 to 2
     * leaves all three hidden.
     */
    fun selectTheme(newTheme: Int) {
        // garante que este ainda não seja o tema atual
        if (newTheme == currentTheme) {
            return
        }
        currentTheme = newTheme

        //esconda todos os indicadores de seleção
        binding.imgLightSelected.visibility = View.GONE
        binding.imgDarkSelected.visibility = View.GONE
        binding.imgSystemSelected.visibility = View.GONE
        updateSelectionIndicator()
        if (resolveNightMode(newTheme) == 0) {
            binding.imgPreview.setImageResource(R.drawable.preview_light)
        } else {
            binding.imgPreview.setImageResource(R.drawable.preview_dark)
        }
        updateAutoThemeVisibility()
    }

    fun updateSelectionIndicator() {
        when (currentTheme) {
            0 -> {
                binding.imgLightSelected.visibility = View.VISIBLE
            }

            1 -> {
                binding.imgDarkSelected.visibility = View.VISIBLE
            }

            2 -> {
                binding.imgSystemSelected.visibility = View.VISIBLE
            }
        }
    }

    /**
     * For example, if mode 1 was stored and the user selects 2, the Apply button appears;
     * selecting 1 again brings back the "applied" label.
     */
    fun updateAutoThemeVisibility() {
        if (currentTheme == systemTheme) {
            binding.btnApply.visibility = View.GONE
            binding.tvApplied.visibility = View.VISIBLE
        } else {
            binding.tvApplied.visibility = View.GONE
            binding.btnApply.visibility = View.VISIBLE
        }
    }
}
