package code.com.music.app.fragments

private suspend fun LibraryViewModel.searchSuggest(query: String, searchHint: String) {
    // Suggestions replace the previous list; searchHint is passed through unchanged with the
    // query.
    suggestionResults.value = repository.suggestionSource.suggest(query, searchHint)
}
