/*
 * Calls onFinished immediately, with no ad loaded or shown.
 */
package com.elnotor.v4appprofree.utils.ads

internal suspend fun showTopOnWelcomeCallback(onFinished: () -> Unit) {
    onFinished()
}
