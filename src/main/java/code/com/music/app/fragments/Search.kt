package code.com.music.app.fragments

import code.com.music.app.fragments.search.Filter

private suspend fun LibraryViewModel.search(query: String, filter: Filter) {
    // Search output replaces the previous results outright; nothing merges with earlier searches.
    searchResults.value = repository.searchHelper.search(repository.source, query, filter)
}
