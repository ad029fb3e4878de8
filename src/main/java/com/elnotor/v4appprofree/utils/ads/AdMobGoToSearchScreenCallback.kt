/*
 * Opens the search screen through the navigator right away, with no ad involved.
 */
package com.elnotor.v4appprofree.utils.ads

import app.ads.SearchAdCallback

internal suspend fun showAdMobGoToSearchScreenCallback(
    navigator: SearchAdCallback
) {
    navigator.openSearchScreen()
}
