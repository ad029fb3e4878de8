/*
 * Shows a bottom sheet of file details for one song. The constructor inflates the layout, wraps
 * the found views in a binding, fills the fields with "-" placeholders, then overwrites them with
 * data from the file on disk. When the file exists, name, path, date and size are set at once.
 * Format, length, bitrate and sample rate come from the audio header, which is read on an IO
 * coroutine and posted back to the main thread. Dismissing the sheet cancels that coroutine.
 */
package com.elnotor.v4appprofree.bottomsheet

import android.content.Context
import android.widget.ScrollView
import android.widget.TextView
import binding.BottomSheetSongDetailBinding
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jaudiotagger.audio.AudioFileIO
import app.util4.AppUtils as ViewUtils

class SongDetailBottomSheet(
    context: Context,
    private val song: Song
) : BottomSheetDialog(context, R.style.BottomSheetTheme) {

    private val binding: BottomSheetSongDetailBinding
    /**
     * Holds the header-reading coroutine so dismiss can cancel it; it stays null when the file
     * does not exist.
     */
    private var job: Job? = null

    init {
        val inflate = layoutInflater.inflate(R.layout.bottom_sheet_song_detail, null, false)

        // Looks up a required child view, failing with the resource name when it is missing
        fun requireTextView(id: Int): TextView =
            ViewUtils.findChildViewById(id, inflate) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(id)
                )

        val bitrate: TextView = requireTextView(R.id.bitrate)
        val dateModified: TextView = requireTextView(R.id.dateModified)
        val fileFormat: TextView = requireTextView(R.id.fileFormat)
        val fileName: TextView = requireTextView(R.id.fileName)
        val filePath: TextView = requireTextView(R.id.filePath)
        val fileSize: TextView = requireTextView(R.id.fileSize)
        val samplingRate: TextView = requireTextView(R.id.samplingRate)
        val trackLength: TextView = requireTextView(R.id.trackLength)

        // The cast assumes the layout root is a ScrollView; any other root throws
        // ClassCastException.
        val scrollView = inflate as ScrollView
        binding = BottomSheetSongDetailBinding(
            scrollView,
            bitrate,
            dateModified,
            fileFormat,
            fileName,
            filePath,
            fileSize,
            samplingRate,
            trackLength
        )
        setContentView(scrollView)

        // dateModified gets no placeholder and is only set when the file exists.
        fileName.text = "-"
        filePath.text = "-"
        fileSize.text = "-"
        fileFormat.text = "-"
        trackLength.text = "-"
        bitrate.text = "-"
        samplingRate.text = "-"

        val file = File(song.data)
        if (file.exists()) {
            fileName.text = file.name
            filePath.text = file.absolutePath
            dateModified.text = ShareUtils.formatDate(file.lastModified())
            // Integer division truncates, so a 5,767,168-byte file (5.5 MB) shows "5 MB" and
            // anything under 1 MiB shows "0 MB".
            fileSize.text = "${file.length() / 1024 / 1024} MB"

            // If reading the audio header fails, show the song's stored duration instead
            val handler = CoroutineExceptionHandler { _, _ ->
                CoroutineScope(Dispatchers.Main).launch {
                    binding.trackLength.text = ShareUtils.formatDuration(song.duration)
                }
            }
            job = CoroutineScope(Dispatchers.IO + handler).launch {
                AudioFileIO.read(file).audioHeader.also { header ->
                    val duration = ShareUtils.formatDuration(header.trackLength * 1000L)
                    // View updates must happen on the main thread.
                    withContext(Dispatchers.Main) {
                        binding.fileFormat.text = header.format
                        binding.trackLength.text = duration
                        binding.bitrate.text = header.bitRate + " kb/s"
                        binding.samplingRate.text = header.sampleRate + " Hz"
                    }
                }
            }
        } else {
            // Without a file, only the stored title and duration replace the placeholders.
            fileName.text = song.title
            trackLength.text = ShareUtils.formatDuration(song.duration)
        }
    }

    override fun dismiss() {
        // Cancelling keeps the header coroutine from writing to views after dismissal;
        // cancellation is not passed to the exception handler.
        job?.cancel(null)
        super.dismiss()
    }
}
