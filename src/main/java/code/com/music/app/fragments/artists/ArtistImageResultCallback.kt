package code.com.music.app.fragments.artists

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The image picked as the artist's picture is saved for the artist; the screen then loads it again. */
class ArtistImageResultCallback(private val fragment: AbsArtistDetailsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data ?: return
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.saveArtistImage(uri)
            fragment.getViewModel().onMediaStoreChanged()
        }
    }
}
