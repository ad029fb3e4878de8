/*
 * Repeats a seek every 500 ms until the scope is cancelled, running each seek on the main
 * dispatcher.
 */
package code.com.music.app.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.seekRepeatedly(longSkipListener: MusicSeekSkipTouchListener) {
    // Each run starts again at the smallest step.
    longSkipListener.seekCount = 0
    while (isActive) {
        delay(500)
        withContext(Dispatchers.Main) { computeSeekPosition(longSkipListener) }
        longSkipListener.seekCount += 1
    }
}
