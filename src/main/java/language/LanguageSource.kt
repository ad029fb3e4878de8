package language

/** Gives the language to tag the user with. */
interface LanguageSource {
    fun getLanguage(): String?
}
