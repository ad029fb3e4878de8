package code.com.music.app.fragments

import code.com.music.app.fragments.home.HomeNavigation

suspend fun FragmentRenameHelper.navigateCoroutine(navigable: HomeNavigation, viewModel: FragmentRenameHelper) {
    // Observers of navigationFlow carry out the navigation.
    viewModel.navigationFlow.emit(navigable)
}
