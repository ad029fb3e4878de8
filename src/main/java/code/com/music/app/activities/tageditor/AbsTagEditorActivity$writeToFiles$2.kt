/*
 * The last step of a tag save, launched on the main thread. It deletes the cached copies, asks the
 * media store to rescan the songs' paths so it reads the new tags, shows a toast and finishes with
 * RESULT_OK.
 */
package code.com.music.app.activities.tageditor

import android.app.Activity
import android.media.MediaScannerConnection
import android.widget.Toast
import com.elnotor.v4appprofree.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** After the tags are in the files: the media store reads them again, the editor closes with RESULT_OK. */
class `AbsTagEditorActivity$writeToFiles$2`(
    private val activity: AbsTagEditorActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.cacheFiles.forEach { it.delete() }
        // The list is emptied so that no later step finds copies that are already deleted.
        activity.cacheFiles = emptyList()
        MediaScannerConnection.scanFile(activity.applicationContext, activity.songs.map { it.data }.toTypedArray(), null, null)
        Toast.makeText(activity, R.string.tags_saved, Toast.LENGTH_SHORT).show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
