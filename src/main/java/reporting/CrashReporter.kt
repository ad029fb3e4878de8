package reporting

/** Sends caught errors to the crash log. */
class CrashReporter private constructor() {
    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance

        @JvmStatic
        fun report(e: Throwable) {
            android.util.Log.e("CrashReporter", e.toString(), e)
        }
    }
}
