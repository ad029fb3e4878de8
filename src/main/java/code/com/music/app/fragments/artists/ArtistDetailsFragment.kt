/*
 * Opens the shared artist details screen by the artist id from the navigation arguments, never by
 * name; the view model comes from Koin with parameters from the supplier. A missing
 * extra_artist_id fails on the first read of the id.
 */
package code.com.music.app.fragments.artists

import androidx.navigation.fragment.navArgs
import app.room.wrappers.SwitchSupplier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/** The details of an artist, opened by id. */
class ArtistDetailsFragment : AbsArtistDetailsFragment() {
    val lazyArgs = navArgs<ArtistDetailsFragmentArgs>()

    @Suppress("UNCHECKED_CAST")
    private val detailsViewModel by viewModel<ArtistDetailsViewModel>(parameters = SwitchSupplier(this, 12) as () -> ParametersHolder)

    override fun getViewModel(): ArtistDetailsViewModel = detailsViewModel

    override fun getArtistId(): Long? = lazyArgs.value.artist

    override fun getArtistName(): String? = null
}
