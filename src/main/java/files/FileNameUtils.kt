package files

/** Turns a song title into the name its download is saved under. */
object FileNameUtils {
    /** Characters no file name may hold become "_"; "a/b:c?" gives "a_b_c_". Blank gives "song". */
    @JvmStatic
    fun toFileName(title: String): String {
        val name = title.replace(Regex("[\\\\/:*?\"<>|\\u0000-\\u001f]"), "_").trim()
        return name.ifEmpty { "song" }
    }
}
