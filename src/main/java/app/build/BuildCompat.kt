/*
 * Reports whether the device runs Android T or later, using SDK_INT and, for level 32, the build
 * codename. The init block makes its extension-version queries only when SDK_INT is at least 30,
 * and baseLevel stays 0.
 */
package app.build

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildCompat {
    @JvmField
    val baseLevel: Int = 0

    init {
        val baseVersion = Build.VERSION.SDK_INT
        if (baseVersion >= 30) {
            SdkExtensions.getExtensionVersion(30)
        }
        if (baseVersion >= 30) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (baseVersion >= 30) {
            SdkExtensions.getExtensionVersion(33)
        }
        if (baseVersion >= 30) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    @JvmStatic
    fun isAtLeastT(): Boolean {
        // SDK 33 and above always return true; SDK 32 counts only if its codename sorts at or
        // after "T".
        if (Build.VERSION.SDK_INT < 33) {  // T
            if (Build.VERSION.SDK_INT < 32) {
                return false
            }
            return isCodenameAtLeast("T")
        }
        return true
    }

    @JvmStatic
    fun isCodenameAtLeast(str: String): Boolean {
        var codename = Build.VERSION.CODENAME
        // Release builds report "REL", so they never pass. Otherwise both sides are uppercased
        // with Locale.ROOT and compared as plain strings. For example, "TIRAMISU" against "T" is
        // positive and gives true, while "S" against "T" gives false.
        return "REL" != codename
                && codename.uppercase(Locale.ROOT)
            .compareTo(str.uppercase(Locale.ROOT)) >= 0
    }
}
