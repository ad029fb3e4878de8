package androidx.work

/** WorkManager's Logger (e() = Logger.get(), h(tag) = tagWithPrefix) merged with an int holder [a]. */
class o_2 {
    @JvmField var a = 0

    fun c(vararg args: Any?) {}
    fun d(vararg args: Any?) {}
    fun g(vararg args: Any?) {}

    companion object {
        private val logger = o_2()

        @JvmStatic
        fun e(): o_2 = logger

        @JvmStatic
        fun h(tag: String): String = "WM-$tag"
    }
}
