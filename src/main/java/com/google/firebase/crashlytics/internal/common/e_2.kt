/*
 * Accepts file names by a prefix or suffix chosen by the code in a, for directory listings that
 * take a FilenameFilter.
 */
package com.google.firebase.crashlytics.internal.common

import java.io.File
import java.io.FilenameFilter

class e_2(val a: Int) : FilenameFilter
{
    override fun accept(file: File, s: String): Boolean {
        return when (this.a) {
            0 -> s.startsWith("aqs.")
            1 -> s.startsWith(".ae")
            2 -> {
                // CrashlyticsReportPersistence.isNormalPriorityEventFile (private): an event file, not a priority one.
                s.startsWith("event") && !s.endsWith("_")
            }
            3 -> {
                // CrashlyticsReportPersistence's private event-file filter.
                s.startsWith("event")
            }
            // Suffix checks are case-sensitive, so photo.JPG fails the default case.
            4 -> s.endsWith("rmbak", false)
            else -> s.endsWith(".jpg", false)
        }
    }
}
