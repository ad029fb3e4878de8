/*
 * Sets suggestions to the suggestion source's result for the query and hint.
 */
package code.com.music.app.fragments

suspend fun LibraryViewModel.searchSuggest(query: String, searchHint: String) {
    suggestions.value = repository.suggestionSource.getSuggestion(query, searchHint)
}
