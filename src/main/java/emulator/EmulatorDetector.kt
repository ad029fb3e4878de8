/*
 * Decides whether the app runs on an emulator. detect() checks build fields for emulator markers
 * and looks up each name in packageNames, then caches the verdict in isEmulator; fill packageNames
 * before calling it.
 */
package emulator

import android.content.Context
import android.os.Build

/** Tells an emulator from a device by its build and by known emulator packages. */
class EmulatorDetector(private val context: Context) {
    @JvmField val packageNames: MutableCollection<String> = ArrayList()
    @JvmField var isEmulator = false

    fun detect(): Boolean {
        val build = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
        val packages = packageNames.any {
            // getPackageInfo throws for a package that isn't installed, so success means it is
            // present; an empty packageNames gives false.
            runCatching { context.packageManager.getPackageInfo(it, 0) }.isSuccess
        }
        isEmulator = build || packages
        return isEmulator
    }

    companion object {
        @JvmField
        var instance: EmulatorDetector? = null
    }
}
