/*
 * Scans a file, or a folder's audio files, with the system media scanner, then reloads the shared
 * song list.
 */
package code.com.music.app.fragments.folder

import android.media.MediaScannerConnection
import android.view.View
import app.common.AppHelpers
import code.com.music.app.fragments.ReloadType
import kotlin.jvm.internal.Ref
import music.folder.AudioFileFilter
import java.io.File
import java.util.LinkedList

/** The "Scan" action: hands the file (or a folder's audio files) to the media scanner. */
class FolderScanListener(val fragment: FoldersFragment, val file: Ref.ObjectRef<File>) : View.OnClickListener {
    override fun onClick(v: View?) = scan(fragment, listOf(file.element))

    companion object {
        fun scan(fragment: FoldersFragment, files: List<File>) {
            val paths = LinkedList<File>()
            // Directories are expanded into the files collectFiles gathers with the filter; plain
            // files are passed on unchanged.
            files.forEach { if (it.isDirectory) AppHelpers.collectFiles(paths, it, AudioFileFilter(0)) else paths.add(it) }
            val context = fragment.requireContext().applicationContext
            // The completion callback runs once per scanned path, so the songs reload after each
            // file, not once at the end.
            MediaScannerConnection.scanFile(context, paths.map { it.path }.toTypedArray(), null) { _, _ ->
                fragment.libraryViewModel().reload(ReloadType.Songs)
            }
        }
    }
}
