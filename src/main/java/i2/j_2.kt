package i2

import okio.Path
import okio.Path.Companion.toOkioPath
import java.io.File

object j_2 {
    @JvmStatic
    fun r(file: File): Path = file.toOkioPath()

    /** Class files are left out of the resource file system. */
    @JvmStatic
    fun e(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
