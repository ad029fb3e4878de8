/*
 * One-method source of a language string for its callers.
 */
package app.language

interface LanguageProvider {
    fun getLanguage(): String
}
