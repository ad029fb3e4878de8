/*
 * Acts as a two-argument callback whose kind picks one of two jobs: storing a page of search
 * results in a LibraryViewModel, or renaming a backup file for a BackupFragment. target and
 * argument carry the objects each job casts to, and the call always returns Unit.
 */
package app.lambdas

import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.fragments.backup.BackupFragment
import com.applogevent.logeventlib.EventUploader
import com.elnotor.v4appprofree.R
import events.EventMessage
import online.SongItem
import org.json.JSONObject
import app.select.ToastHelper
import java.io.File

/**
 * Function object whose behaviour is selected by [kind].
 */
class ActionFunction(
    val kind: Int,
    val target: Any,
    val argument: Any
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val helper = target as LibraryViewModel
                val keyword = argument as String
                val songs = p1 as List<SongItem>?
                helper.nextPage = p2
                val itemsData = helper.itemsData
                val songItems = helper.items
                // The list is cleared first, so each call replaces the loaded results instead of
                // appending to them.
                songItems.clear()
                // Null and empty results both send the stored event with the current videoType;
                // null posts an empty list, while an empty result posts songs itself.
                if (songs == null) {
                    EventUploader.sendStoredEvent(keyword, helper.videoType)
                    itemsData.postValue(emptyList<SongItem>())
                } else {
                    if (songs.isEmpty()) {
                        EventUploader.sendStoredEvent(keyword, helper.videoType)
                    } else {
                        // The first song's source becomes the model's videoType; a failure while
                        // building or sending the event is ignored so the results are still
                        // stored.
                        val videoType = songs.first().source
                        helper.videoType = videoType
                        try {
                            val json = JSONObject()
                            json.put("k", keyword)
                            json.put("s", videoType)
                            EventUploader.sendEvent(EventMessage("sos", json))
                        } catch (e: Exception) {
                        }
                    }
                    songItems.addAll(songs)
                    itemsData.postValue(songs)
                }
            }
            else -> {
                val file = target as File
                val fragment = argument as BackupFragment
                val text = p2 as CharSequence
                // For text "daily" the file is renamed to daily.rmbak in its own directory; if
                // that name already exists only a toast is shown.
                val renamed = File(file.parent, "$text.rmbak")
                if (!renamed.exists()) {
                    file.renameTo(renamed)
                    fragment.viewModel.loadBackups()
                } else {
                    ToastHelper.showToast(fragment, R.string.file_already_exists)
                }
            }
        }
        return Unit
    }
}
