/*
 * Sends a HomeNavigation target into navigationFlow; emit may suspend the caller.
 */
package code.com.music.app.fragments

import code.com.music.app.fragments.home.HomeNavigation

suspend fun LibraryViewModel.navigateCoroutine(navigable: HomeNavigation, viewModel: LibraryViewModel) {
    viewModel.navigationFlow.emit(navigable)
}
