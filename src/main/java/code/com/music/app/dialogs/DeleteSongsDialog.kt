/*
 * Deletes songs in one of two ways, chosen by Android version, and keeps the dialog up until the
 * delete is handled. onCreate registers the system request launcher. delete either launches that
 * request or removes the files and rows itself, then calls onSongsDeleted, which clears playlist,
 * history and play-count rows and reloads every section.
 */
package code.com.music.app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import app.dispatch2.DispatchCallback
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.fragments.ReloadType
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.repository.RealRoomRepository
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

/**
 * Deletes the songs in "extra_songs" from the device: on Android 11 and later through the system's
 * delete request (its answer comes to DispatchCallback), before that by deleting the files.
 */
class DeleteSongsDialog : DialogFragment() {

    private val libraryViewModel by activityViewModel<LibraryViewModel>()

    /**
     * Read from the arguments on every access. Anything other than a list there gives an empty
     * list, and the elements are not checked.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val songs: List<Song>
        get() = requireArguments().getSerializable("extra_songs") as? List<Song> ?: emptyList()

    private lateinit var deleteRequest: androidx.activity.result.ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because a result launcher has to exist before the fragment
        // starts. DispatchCallback gets the songs that are in the arguments at this point.
        deleteRequest = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(), DispatchCallback(1, songs, this)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val songs = songs
        // One song shows its title; any other count shows the number. An empty list therefore
        // reads as 0 songs and is never indexed.
        val message = if (songs.size == 1) getString(R.string.delete_song_x, songs[0].title)
        else getString(R.string.delete_x_songs, songs.size)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.action_delete_from_device)
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.action_delete, null)
            .create().apply {
                // The dialog stays up until the delete is answered: DispatchCallback 1 dismisses it.
                setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { delete(songs) } }
            }
    }

    private fun delete(songs: List<Song>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The system asks the user and does the deleting, so nothing is removed here. The
            // answer arrives at the DispatchCallback registered in onCreate.
            val request = MediaStore.createDeleteRequest(
                requireContext().contentResolver, songs.map { ShareUtils.getSongFileUri(it.id) }
            )
            deleteRequest.launch(IntentSenderRequest.Builder(request.intentSender).build())
        } else {
            // Playback stops only when exactly one song is deleted and that song is in the queue.
            if (songs.size == 1 && PlaybackHelper.isSongInQueue(songs[0])) PlaybackHelper.stop()
            PlaybackHelper.delete(songs)
            // Files on an SD card go through its granted tree.
            code.com.music.app.activities.saf.SafAccess.deleteFiles(requireActivity(), songs.map { it.data })
            songs.forEach {
                requireContext().contentResolver.delete(ShareUtils.getSongFileUri(it.id), null, null)
            }
            onSongsDeleted()
            dismiss()
        }
    }

    /** The songs are gone: their playlist rows and play counts go too, and the library reloads. */
    fun onSongsDeleted() {
        // Within this class it is called only from the pre-Android 11 branch. It reads the songs
        // from the arguments, not from delete's parameter.
        val room = get<RealRoomRepository>()
        songs.forEach {
            room.playlistDao.deleteSongFromAllPlaylists(it.id)
            room.historyDao.deleteSongInHistory(it.id)
            room.dao.entry(it.id)?.let { entry -> room.dao.delete(entry) }
        }
        // All eight reload types go through LibraryViewModel.inOrder, so they run one after
        // another.
        ReloadType.values().forEach { libraryViewModel.reload(it) }
    }
}
