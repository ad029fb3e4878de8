/*
 * Skips any ad and opens the search screen through the navigator right away.
 */
package com.elnotor.v4appprofree.utils.ads

import app.ads.SearchAdCallback

internal suspend fun showTopOnGoToSearchScreenCallback(
    navigator: SearchAdCallback
) {
    navigator.openSearchScreen()
}
