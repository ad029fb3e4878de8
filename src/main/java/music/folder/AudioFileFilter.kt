package music.folder

import android.webkit.MimeTypeMap
import app.common.AppHelpers
import java.io.File
import java.io.FileFilter

class AudioFileFilter(
    val mode: Int,
) : FileFilter {
    override fun accept(pathname: File): Boolean =
        when (mode) {
            // Visible audio files only, folders are left out
            0 -> {
                // Directories are rejected up front, so in this mode a file passes only if it is
                // not hidden and one of the three MIME checks matches.
                !pathname.isDirectory &&
                    !pathname.isHidden &&
                    (
                    pathname.isDirectory ||
                        AppHelpers.matchesMimeType(pathname, "audio/*", MimeTypeMap.getSingleton()) ||
                        AppHelpers.matchesMimeType(
                            pathname,
                            "application/opus",
                            MimeTypeMap.getSingleton(),
                        ) ||
                        AppHelpers.matchesMimeType(
                            pathname,
                            "application/ogg",
                            MimeTypeMap.getSingleton(),
                        )
                    )
            }

            // Visible folders and audio files
            else -> {
                // A folder passes whenever it is not hidden, with no MIME check. The checks
                // short-circuit left to right, so a file stops at its first match.
                !pathname.isHidden &&
                    (
                    pathname.isDirectory ||
                        AppHelpers.matchesMimeType(pathname, "audio/*", MimeTypeMap.getSingleton()) ||
                        AppHelpers.matchesMimeType(
                            pathname,
                            "application/opus",
                            MimeTypeMap.getSingleton(),
                        ) ||
                        AppHelpers.matchesMimeType(
                            pathname,
                            "application/ogg",
                            MimeTypeMap.getSingleton(),
                        )
                    )
            }
        }
}
