package code.com.music.app.fragments

/** The outcome of an online search (LibraryViewModel.getSearchResult): it ran, or [Failed] with its error. */
sealed class Result {
    object Success : Result()
}

class Failed(val error: Throwable) : Result()
