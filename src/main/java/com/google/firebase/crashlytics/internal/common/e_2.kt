package com.google.firebase.crashlytics.internal.common

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import text.StringsRegionMatcher
import java.io.File
import java.io.FilenameFilter

/**
 * file is the directory being listed; s is the entry name tested.
 */
class e_2(val a: Int) : FilenameFilter
{
    override fun accept(file: File, s: String): Boolean {
        // Any a outside 0 to 4 selects the ".jpg" suffix test.
        return when (this.a) {
            0 -> s.startsWith("aqs.")
            1 -> s.startsWith(".ae")
            2 -> {
                CrashlyticsReportPersistence.a(file, s)
            }
            3 -> {
                CrashlyticsReportPersistence.b(file, s)
            }
            4 -> StringsRegionMatcher.endsWith(s, "rmbak", false)
            else -> StringsRegionMatcher.endsWith(s, ".jpg", false)
        }
    }
}
