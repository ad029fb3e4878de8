package code.com.music.app.repository

import androidx.room.Room
import app.data.db.HistoryDatabase
import code.com.music.app.db.RetroDatabase
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.fragments.albums.AlbumDetailsViewModel
import code.com.music.app.fragments.artists.ArtistDetailsViewModel
import code.com.music.app.fragments.genres.GenreDetailsViewModel
import code.com.music.app.fragments.playlists.PlaylistDetailsViewModel
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.model.Genre
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.repository.SearchOnlineRepositoryImpl

/** The Koin definitions of the library: its stores, repositories and view models. */
val libraryModule = module {
    single {
        Room.databaseBuilder(androidContext(), RetroDatabase::class.java, "playlist.db")
            .allowMainThreadQueries()
            .build()
    }
    single { get<RetroDatabase>().getPlaylistDao() }
    single { get<RetroDatabase>().getPlayCountDao() }
    single { HistoryDatabase.getInstance(androidContext()) }
    single { SongRepository(androidContext()) }
    single { RealRoomRepository(get(), get(), get(), get(), androidContext().getString(R.string.favorites_not_translate)) }
    single { ArtistRepository(get()) }
    single { SearchRepository(androidContext(), get()) }
    single { SearchOnlineRepositoryImpl(get()) }
    single { RealRepository(get(), get(), get(), get()) }
    viewModel { LibraryViewModel(get()) }
    viewModel { (albumId: Long) -> AlbumDetailsViewModel(get(), albumId) }
    viewModel { params -> ArtistDetailsViewModel(get(), params.values[0] as Long?, params.values[1] as String?) }
    viewModel { params -> GenreDetailsViewModel(get(), params.values[0] as Genre) }
    viewModel { params -> PlaylistDetailsViewModel(get(), params.values[0] as PlaylistWithSongs) }
}
