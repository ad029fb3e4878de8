/*
 * Publishes the search helper's results for the query and filter to searchResults.
 */
package code.com.music.app.fragments

import code.com.music.app.fragments.search.Filter

suspend fun LibraryViewModel.search(query: String, filter: Filter) {
    searchResults.value = repository.searchHelper.search(repository.query, query, filter)
}
