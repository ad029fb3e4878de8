package i2

import ij.g0_2
import okio.Path.Companion.toOkioPath
import java.io.File

object j_2 {
    @JvmStatic
    fun r(file: File): g0_2 = file.toOkioPath()

    /** Class files are left out of the resource file system. */
    @JvmStatic
    fun e(path: g0_2): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
