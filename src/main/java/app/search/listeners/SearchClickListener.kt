/*
 * Handles search-screen clicks by integer mode. Mode 0 starts voice input through the fragment's
 * activity-result launcher, and mode 1 clears the query text and the adapter's results. Any other
 * mode scrolls the results list back to the top.
 */
package app.search.listeners

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import code.com.music.app.fragments.search.SearchFragment
import com.elnotor.v4appprofree.R
import java.util.Locale
import logging.ExceptionLogger
import app.select.ToastHelper

class SearchClickListener(val fragment: SearchFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE,
                        Locale.getDefault()
                    )
                    putExtra(
                        RecognizerIntent.EXTRA_PROMPT,
                        fragment.getString(R.string.speech_prompt)
                    )
                }
                // launch can throw, for example when no installed app handles the speech intent,
                // so the failure is logged and a toast is shown instead of letting the click crash
                // the screen.
                try {
                    fragment.speechLauncher.launch(intent)
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                    ToastHelper.showToast(
                        fragment,
                        fragment.getString(R.string.speech_not_supported),
                        0
                    )
                }
            }
            1 -> {
                fragment.binding.contentFrame.text = null
                // Passing an empty query with an empty list resets the shown results; if the
                // adapter is still null, only the text is cleared.
                fragment.adapter?.updateDataSet("", listOf())
            }
            else -> fragment.binding.navigationView.scrollToPosition(0)
        }
    }
}
