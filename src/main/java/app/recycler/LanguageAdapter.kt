/*
 * Shows one row per language, with the title and a tick that is visible only on the currently
 * selected code. Tapping a row hands its code and title resource to ClickListener, which stores
 * the choice. Rows are built from two parallel lists that are read at the same index.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.topics.getLocalizedString
import binding.ArtistsHeaderBinding
import com.elnotor.v4appprofree.R
import splash.LanguagePresenter
import app.util4.AppUtils as ViewLookup
import java.util.ArrayList

/**
 * LanguageAdapter reads languageCodes and languageTitles at the same index. The titles list must
 * be at least as long as the codes list, because the item count comes from the codes alone.
 */
class LanguageAdapter(
    val languageCodes: ArrayList<Any>,   // language codes
    val languageTitles: ArrayList<Any>,    // string resource ids of the titles
    val selectedCode: String?,
    val host: LanguagePresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return languageCodes.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemHolder
        val binding = itemHolder.binding
        val context = itemHolder.itemView.context

        val titleEnglish = languageCodes[position] as String
        // The title id is read as a Number, so any boxed numeric type works. It is also handed to
        // the click listener, which resolves it with getString when saving the title.
        val titleRes = (languageTitles[position] as Number).toInt()

        // For the device entry, show the localized device-language label
        if (titleEnglish=="device") {
            val deviceLangName =   getLocalizedString(context, R.string.device_language,titleEnglish)
            binding.artistsTitle.setText(deviceLangName)
        } else {


            // Show the title from its string resource
            binding.artistsTitle.setText(titleRes)

        }

         // The tick is set in both branches because recycled rows keep their old state. INVISIBLE
         // still reserves the tick's space, so titles stay aligned.
         if (titleEnglish==selectedCode) {
             binding.sortButton.visibility = View.VISIBLE
         }
        else  binding.sortButton.visibility = View.INVISIBLE

        // Select listener
        binding.searchLayout.setOnClickListener(
            ClickListener(
                titleEnglish,
                this@LanguageAdapter,
                titleRes,
                position
            )
        )
    }


    /**
     * viewType is ignored, so every row inflates item_language. viewId always holds the id of the
     * lookup that ran last. If img_tick is found but ll_language is missing, the exception names
     * ll_language.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_language, parent, false)
        var viewId = R.id.img_tick
        val tick = ViewLookup.findChildViewById(viewId, view) as ImageView?
        if (tick != null) {
            viewId = R.id.ll_language
            val languageLayout = ViewLookup.findChildViewById(viewId, view) as LinearLayout?
            if (languageLayout != null) {
                viewId = R.id.tv_language
                val languageText = ViewLookup.findChildViewById(viewId, view) as TextView?
                if (languageText != null) {
                    val binding = ArtistsHeaderBinding(view as LinearLayout, tick, languageLayout, languageText, 1)
                    return ItemHolder(binding)
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }
}
