/*
 * Builds the bottom sheets for songs, artists, albums, playlists and songs inside a playlist, plus
 * two confirmation sheets for deleting playlists and removing songs from a playlist. Each
 * constructor runs in the same order: store its listener in callback, inflate its own layout,
 * fetch every required view through requireChild, set the content view, fill in the texts and any
 * cover, then give each row a click listener built from this sheet and a fixed option index. The
 * sheet instance is what those click listeners receive, so callback is the state they share with
 * it. Rows hidden with GONE keep their listeners but cannot be tapped.
 */
package app.ui.dialogs

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.actions.ActionCallback
import app.callbacks.CoverImageTarget
import glide.ImageKeySignature
import app.music.model.Album
import app.music.model.Artist
import androidx.core.text.HtmlCompat as HtmlUtils
import mapping.DurationUtils
import app.topics.getThemeDrawable
import app.util4.AppUtils as ViewLookup
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.db.SongEntity
import code.com.music.app.fragments.albums.AlbumActionListener
import code.com.music.app.fragments.artists.BottomSheetActions
import code.com.music.app.fragments.playlists.DeletePlaylistListener
import code.com.music.app.fragments.playlists.PlaylistActionListener
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView

/**
 * Every constructor passes the same BottomSheetTheme style to the Material BottomSheetDialog, so
 * all sheets look alike whatever their content.
 */
class MediaInfoBottomSheet : BottomSheetDialog {
    @JvmField
    val callback: Any

    /**
     * Song menu. flags is a bit mask: 0x10 shows Delete, 4 shows Go to album and 8 shows Go to
     * artist, and other bits are ignored. For example, flags 0x14 keeps Delete and Go to album and
     * hides Go to artist, while flags 0 hides all three.
     */
    constructor(
        context: Context,
        song: Song,
        listener: MenuActions,
        flags: Int
    ) : super(context, R.style.BottomSheetTheme) {
        val showDelete = (flags and 0x10) != 0
        val showGoToAlbum = (flags and 4) != 0
        val showGoToArtist = (flags and 8) != 0
        this.callback = listener
        // Inflating with a null parent and attachToRoot false returns the layout's root view
        // itself, which is why it can be cast and handed to setContentView below.
        val view = getLayoutInflater().inflate(R.layout.bottom_sheet_song_info, null, false)
        // All lookups run before setContentView, so a layout that lacks any of these ids fails
        // inside the constructor, naming the resource, before the sheet can be shown.
        val imgCover = requireChild(view, R.id.img_cover) as ShapeableImageView
        val llAddToPlaylist = requireChild(view, R.id.ll_add_to_playlist) as LinearLayout
        val llAddToQueue = requireChild(view, R.id.ll_add_to_queue) as LinearLayout
        val llDelete = requireChild(view, R.id.ll_delete) as LinearLayout
        val llGoToAlbum = requireChild(view, R.id.ll_go_to_album) as LinearLayout
        val llGoToArtist = requireChild(view, R.id.ll_go_to_artist) as LinearLayout
        val llInfo = requireChild(view, R.id.ll_info) as LinearLayout
        val llPlayNext = requireChild(view, R.id.ll_play_next) as LinearLayout
        // The rename row must exist in the layout but has no action here
        requireChild(view, R.id.ll_rename) as LinearLayout
        val llShare = requireChild(view, R.id.ll_share) as LinearLayout
        val tvDescription = requireChild(view, R.id.tv_description) as TextView
        val tvTitle = requireChild(view, R.id.tv_title) as TextView
        // The cast throws ClassCastException unless this layout's root is a ScrollView; the two
        // confirmation sheets cast to LinearLayout instead.
        setContentView(view as ScrollView)

        // Glide.with ties the request to this dialog's context. The bitmap goes to
        // CoverImageTarget rather than straight into the ImageView, and ImageKeySignature supplies
        // both the load model and the request options for this song.
        val requestBuilder =
            Glide.with(getContext()).asBitmap().load(ImageKeySignature.songModel(song))
                .apply(ImageKeySignature.forSong(song))
        requestBuilder.into(
            CoverImageTarget(imgCover, false, 6)
        )

        tvTitle.setText(song.title)
        tvDescription.setText(song.artistName)

        // These checks only ever hide rows. When a bit is set, the row keeps whatever visibility
        // the layout gives it.
        if (!showGoToAlbum) {
            llGoToAlbum.visibility = View.GONE
        }

        if (!showGoToArtist) {
            llGoToArtist.visibility = View.GONE
        }

        if (!showDelete) {
            llDelete.visibility = View.GONE
        }

        // Indexes 0 to 7 follow the rows info, play next, add to queue, add to playlist, go to
        // album, go to artist, share and delete. The listener gets only this number and the sheet,
        // so swapping two numbers swaps which option those rows report.
        llInfo.setOnClickListener(OptionClickListener(this, 0))
        llPlayNext.setOnClickListener(OptionClickListener(this, 1))
        llAddToQueue.setOnClickListener(
            OptionClickListener(
                this,
                2
            )
        )
        llAddToPlaylist.setOnClickListener(
            OptionClickListener(
                this,
                3
            )
        )
        llGoToAlbum.setOnClickListener(
            OptionClickListener(
                this,
                4
            )
        )
        llGoToArtist.setOnClickListener(
            OptionClickListener(
                this,
                5
            )
        )
        llShare.setOnClickListener(OptionClickListener(this, 6))
        llDelete.setOnClickListener(OptionClickListener(this, 7))
    }

    /**
     * Artist menu with BottomSheetActions. It has no info or go-to rows, and unlike the song
     * sheets its image request loads an artist URL model and adds a transition from
     * ImageKeySignature.
     */
    constructor(
        context: Context,
        artist: Artist,
        listener: BottomSheetActions
    ) : super(context, R.style.BottomSheetTheme) {
        this.callback = listener
        val view = getLayoutInflater().inflate(R.layout.bottom_sheet_artist_info, null, false)
        val imgCover = requireChild(view, R.id.img_cover) as ShapeableImageView
        val llAddToPlaylist = requireChild(view, R.id.ll_add_to_playlist) as LinearLayout
        val llAddToQueue = requireChild(view, R.id.ll_add_to_queue) as LinearLayout
        val llDelete = requireChild(view, R.id.ll_delete) as LinearLayout
        val llPlayNext = requireChild(view, R.id.ll_play_next) as LinearLayout
        val llShare = requireChild(view, R.id.ll_share) as LinearLayout
        val tvDescription = requireChild(view, R.id.tv_description) as TextView
        val tvTitle = requireChild(view, R.id.tv_title) as TextView
        setContentView(view as ScrollView)

        val requestBuilder = Glide.with(
            getContext()
        ).asBitmap().load(ImageKeySignature.artistUrl(artist)).apply(ImageKeySignature.forArtist(artist))
            .transition(ImageKeySignature.defaultTransition())
        requestBuilder.into(
            CoverImageTarget(imgCover, false, 5)
        )

        tvTitle.setText(artist.name)
        // An artist with trackCount 12 and three albums gives "12 <songs> • 3 <albums>". The two
        // words come from string resources, so they follow the app's locale.
        tvDescription.setText(
            "" + artist.trackCount + " " + getContext().getString(
                R.string.songs
            ) + " • " + artist.albums.size + " " + getContext().getString(
                R.string.albums
            )
        )

        // SongActionClickListener indexes run 0 to 4 over play next, add to queue, add to
        // playlist, share and delete.
        llPlayNext.setOnClickListener(
            SongActionClickListener(
                this,
                0
            )
        )
        llAddToQueue.setOnClickListener(
            SongActionClickListener(
                this,
                1
            )
        )
        llAddToPlaylist.setOnClickListener(
            SongActionClickListener(
                this,
                2
            )
        )
        llShare.setOnClickListener(
            SongActionClickListener(
                this,
                3
            )
        )
        llDelete.setOnClickListener(
            SongActionClickListener(
                this,
                4
            )
        )
    }

    /**
     * Album menu. The cover and the artist name both come from album.firstSong, so the album must
     * have a first song for this constructor to work.
     */
    constructor(
        context: Context,
        album: Album,
        listener: AlbumActionListener
    ) : super(context, R.style.BottomSheetTheme) {
        this.callback = listener
        val view = getLayoutInflater().inflate(R.layout.bottom_sheet_album_info, null, false)
        val imgCover = requireChild(view, R.id.img_cover) as ShapeableImageView
        val llAddToPlaylist = requireChild(view, R.id.ll_add_to_playlist) as LinearLayout
        val llAddToQueue = requireChild(view, R.id.ll_add_to_queue) as LinearLayout
        val llDelete = requireChild(view, R.id.ll_delete) as LinearLayout
        val llPlayNext = requireChild(view, R.id.ll_play_next) as LinearLayout
        val llShare = requireChild(view, R.id.ll_share) as LinearLayout
        val tvDescription = requireChild(view, R.id.tv_description) as TextView
        val tvTitle = requireChild(view, R.id.tv_title) as TextView
        setContentView(view as ScrollView)

        val song = album.firstSong
        val requestBuilder =
            Glide.with(getContext()).asBitmap().load(ImageKeySignature.songModel(song))
                .apply(ImageKeySignature.forSong(song))
        requestBuilder.into(
            CoverImageTarget(imgCover, false, 4)
        )

        tvTitle.setText(album.title)
        // An album of five songs gives "5 <songs> • " followed by the first song's artist name.
        tvDescription.setText(
            "" + album.songs.size + " " + getContext().getString(
                R.string.songs
            ) + " • " + album.firstSong.artistName
        )

        // AlbumInfoClickListener indexes run 0 to 4 over play next, add to queue, add to playlist,
        // share and delete.
        llPlayNext.setOnClickListener(
            AlbumInfoClickListener(
                this,
                0
            )
        )
        llAddToQueue.setOnClickListener(
            AlbumInfoClickListener(
                this,
                1
            )
        )
        llAddToPlaylist.setOnClickListener(
            AlbumInfoClickListener(
                this,
                2
            )
        )
        llShare.setOnClickListener(AlbumInfoClickListener(this, 3))
        llDelete.setOnClickListener(AlbumInfoClickListener(this, 4))
    }

    /**
     * Playlist menu. It reads the entity for name checks and the song list for the description,
     * and loads no remote cover.
     */
    constructor(
        context: Context,
        playlistWithSongs: PlaylistWithSongs,
        listener: PlaylistActionListener
    ) : super(context, R.style.BottomSheetTheme) {
        val playlistEntity = playlistWithSongs.playlistEntity
        this.callback = listener
        val view = getLayoutInflater().inflate(R.layout.bottom_sheet_playlist_info, null, false)
        val dividerDelete = requireChild(view, R.id.divider_delete)
        val imgCover = requireChild(view, R.id.img_cover) as ShapeableImageView
        val llAddToPlaylist = requireChild(view, R.id.ll_add_to_playlist) as LinearLayout
        val llAddToQueue = requireChild(view, R.id.ll_add_to_queue) as LinearLayout
        val llDelete = requireChild(view, R.id.ll_delete) as LinearLayout
        val llPlay = requireChild(view, R.id.ll_play) as LinearLayout
        val llPlayNext = requireChild(view, R.id.ll_play_next) as LinearLayout
        val llRename = requireChild(view, R.id.ll_rename) as LinearLayout
        val tvDescription = requireChild(view, R.id.tv_description) as TextView
        val tvTitle = requireChild(view, R.id.tv_title) as TextView
        setContentView(view as ScrollView)

        tvTitle.setText(playlistEntity.name)
        // The song list is first converted with DurationUtils.toSongs so that
        // ShareUtils.getTotalDuration can sum it. The count and the summed duration are each
        // formatted by ShareUtils and joined with a bullet.
        tvDescription.setText(
            ShareUtils.formatSongCount(playlistWithSongs.songs.size, getContext()) + " • " + ShareUtils.formatDuration(
                ShareUtils.getTotalDuration(DurationUtils.toSongs(playlistWithSongs.songs))
            )
        )

        // The favorites playlist is recognized only by an exact match between its stored name and
        // the favorites_not_translate string. It gets a themed favorite icon and loses rename,
        // delete and the divider above delete. Their listeners are still attached below, but a
        // GONE view receives no taps.
        if (playlistEntity.name == getContext().getString(R.string.favorites_not_translate)) {
            imgCover.setImageDrawable(
                getContext().getThemeDrawable(
                    R.attr.ic_favorite_64
                )
            )
            llRename.setVisibility(View.GONE)
            dividerDelete.setVisibility(View.GONE)
            llDelete.setVisibility(View.GONE)
        } else {
            // Every other playlist shows the same fixed placeholder drawable.
            imgCover.setImageResource(R.drawable.ic_placeholder_playlist)
        }

        // PlaylistMenuClickListener indexes run 0 to 5 over play, play next, add to queue, add to
        // playlist, rename and delete.
        llPlay.setOnClickListener(PlaylistMenuClickListener(this, 0))
        llPlayNext.setOnClickListener(
            PlaylistMenuClickListener(
                this,
                1
            )
        )
        llAddToQueue.setOnClickListener(
            PlaylistMenuClickListener(
                this,
                2
            )
        )
        llAddToPlaylist.setOnClickListener(
            PlaylistMenuClickListener(
                this,
                3
            )
        )
        llRename.setOnClickListener(
            PlaylistMenuClickListener(
                this,
                4
            )
        )
        llDelete.setOnClickListener(
            PlaylistMenuClickListener(
                this,
                5
            )
        )
    }

    /**
     * Delete confirmation for one or more playlists. The list must not be empty, because a size of
     * 0 or 1 takes the single-playlist branch, which reads songs[0].
     */
    constructor(
        context: Context,
        songs: ArrayList<PlaylistEntity>,
        listener: DeletePlaylistListener
    ) : super(context, R.style.BottomSheetTheme) {
        this.callback = listener
        val view = getLayoutInflater().inflate(R.layout.bottom_sheet_delete_playlist, null, false)
        val tvCancel = requireChild(view, R.id.tv_cancel) as TextView
        val tvContent = requireChild(view, R.id.tv_content) as TextView
        val tvDelete = requireChild(view, R.id.tv_delete) as TextView
        setContentView(view as LinearLayout)

        val spanned: android.text.Spanned
        // With three playlists, the delete_x_playlists pattern is filled with 3; with exactly one,
        // delete_playlist_x gets that playlist's name. fromHtml with flag 0 uses legacy parsing
        // and null image getter and tag handler, so HTML markup in the string resource renders as
        // styled text.
        if (songs.size > 1) {
            spanned = HtmlUtils.fromHtml(
                String.format(
                    getContext().getString(R.string.delete_x_playlists),
                    songs.size
                ), 0, null, null
            )
        } else {
            spanned = HtmlUtils.fromHtml(
                String.format(
                    getContext().getString(R.string.delete_playlist_x),
                    songs[0].name
                ), 0, null, null
            )
        }

        tvContent.setText(spanned)

        // Index 0 is cancel and 1 is delete.
        tvCancel.setOnClickListener(
            DeletePlaylistClickListener(
                this,
                0
            )
        )
        tvDelete.setOnClickListener(
            DeletePlaylistClickListener(
                this,
                1
            )
        )
    }

    /**
     * Confirmation for removing songs from a playlist. It has the same non-empty rule as the
     * playlist delete sheet, since a one- or zero-item list reads list[0].
     */
    constructor(context: Context, list: ArrayList<SongEntity>, listener: ActionCallback) : super(
        context,
        R.style.BottomSheetTheme
    ) {
        this.callback = listener
        val view = getLayoutInflater().inflate(R.layout.bottom_sheet_remove_song_from_playlist, null, false)
        val tvCancel = requireChild(view, R.id.tv_cancel) as TextView
        val tvContent = requireChild(view, R.id.tv_content) as TextView
        val tvRemove = requireChild(view, R.id.tv_remove) as TextView
        setContentView(view as LinearLayout)

        var spanned: Pair<Int, Spanned>
        // The pair's second value is the message shown in tv_content. Four songs fill
        // remove_x_songs_from_playlist with 4, and a single song fills remove_song_x_from_playlist
        // with its title.
        if (list.size > 1) {
            spanned = Pair(
                R.string.remove_songs_from_playlist_title,
                HtmlUtils.fromHtml(
                    String.format(
                        getContext().getString(R.string.remove_x_songs_from_playlist),
                        list.size
                    ), 0, null, null
                )
            )
        } else {
            spanned = Pair(
                R.string.remove_song_from_playlist_title,
                HtmlUtils.fromHtml(
                    String.format(
                        getContext().getString(R.string.remove_song_x_from_playlist),
                        list[0].title
                    ), 0, null, null
                )
            )
        }

        tvContent.setText(spanned.second)
        // Index 0 cancels and 1 confirms removal.
        tvCancel.setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
        tvRemove.setOnClickListener(
            ActionClickListener(
                this,
                1
            )
        )
    }

    /**
     * Song menu inside a playlist. It has the same rows as the flagged song sheet, with Remove in
     * place of Delete. It takes no flags, so no row is hidden here.
     */
    constructor(
        context: Context,
        song: Song,
        listener: PlaylistActionListener
    ) : super(context, R.style.BottomSheetTheme) {
        this.callback = listener
        val view = getLayoutInflater().inflate(R.layout.bottom_sheet_song_in_playlist_info, null, false)
        val imgCover = requireChild(view, R.id.img_cover) as ShapeableImageView
        val llAddToPlaylist = requireChild(view, R.id.ll_add_to_playlist) as LinearLayout
        val llAddToQueue = requireChild(view, R.id.ll_add_to_queue) as LinearLayout
        val llGoToAlbum = requireChild(view, R.id.ll_go_to_album) as LinearLayout
        val llGoToArtist = requireChild(view, R.id.ll_go_to_artist) as LinearLayout
        val llInfo = requireChild(view, R.id.ll_info) as LinearLayout
        val llPlayNext = requireChild(view, R.id.ll_play_next) as LinearLayout
        val llRemove = requireChild(view, R.id.ll_remove) as LinearLayout
        // The rename row must exist in the layout but has no action here
        requireChild(view, R.id.ll_rename) as LinearLayout
        val llShare = requireChild(view, R.id.ll_share) as LinearLayout
        val tvDescription = requireChild(view, R.id.tv_description) as TextView
        val tvTitle = requireChild(view, R.id.tv_title) as TextView
        setContentView(view as ScrollView)

        val requestBuilder =
            Glide.with(getContext()).asBitmap().load(ImageKeySignature.songModel(song))
                .apply(ImageKeySignature.forSong(song))
        requestBuilder.into(
            CoverImageTarget(imgCover, false, 7)
        )

        tvTitle.setText(song.title)
        tvDescription.setText(song.artistName)

        // SongMenuClickListener indexes 0 to 7 follow info, play next, add to queue, add to
        // playlist, go to album, go to artist, share and remove. They match the first song sheet's
        // numbering, except that 7 here means remove from playlist.
        llInfo.setOnClickListener(
            SongMenuClickListener(
                this,
                0
            )
        )
        llPlayNext.setOnClickListener(
            SongMenuClickListener(
                this,
                1
            )
        )
        llAddToQueue.setOnClickListener(
            SongMenuClickListener(
                this,
                2
            )
        )
        llAddToPlaylist.setOnClickListener(
            SongMenuClickListener(
                this,
                3
            )
        )
        llGoToAlbum.setOnClickListener(
            SongMenuClickListener(
                this,
                4
            )
        )
        llGoToArtist.setOnClickListener(
            SongMenuClickListener(
                this,
                5
            )
        )
        llShare.setOnClickListener(
            SongMenuClickListener(
                this,
                6
            )
        )
        llRemove.setOnClickListener(
            SongMenuClickListener(
                this,
                7
            )
        )
    }

    // Finds a required child view and fails with the resource name when the layout lacks it
    private fun requireChild(root: View, id: Int): View =
        ViewLookup.findChildViewById(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
