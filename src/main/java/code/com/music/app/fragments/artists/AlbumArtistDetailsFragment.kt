/*
 * Opens the shared artist details screen by the album artist name from the navigation arguments,
 * never by id. The view model comes from Koin with parameters from the supplier, and the arguments
 * are read on first use.
 */
package code.com.music.app.fragments.artists

import androidx.navigation.fragment.navArgs
import app.room.wrappers.SwitchSupplier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/** The details of an album artist, opened by name. */
class AlbumArtistDetailsFragment : AbsArtistDetailsFragment() {
    val lazyArgs = navArgs<AlbumArtistDetailsFragmentArgs>()

    @Suppress("UNCHECKED_CAST")
    private val detailsViewModel by viewModel<ArtistDetailsViewModel>(parameters = SwitchSupplier(this, 11) as () -> ParametersHolder)

    override fun getViewModel(): ArtistDetailsViewModel = detailsViewModel

    override fun getArtistId(): Long? = null

    override fun getArtistName(): String? = lazyArgs.value.albumArtist
}
