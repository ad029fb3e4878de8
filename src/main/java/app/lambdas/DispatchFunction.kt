/*
 * Acts as a two-argument callback whose displayGuestName value selects one of five branches:
 * appending a further page of results to a LibraryViewModel, writing a fixed accent colour into
 * the theme preferences, finding the next delimiter among characters or among strings, and
 * checking a coroutine context element against a flow collector's context. Each branch casts
 * target, p1 and p2 to the types it needs, so a mismatched argument throws ClassCastException. The
 * delimiter branches return an index and length pair or null, the context branch returns the
 * updated count, and the others return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalCoroutinesApi::class)

package app.lambdas

import android.content.Context
import android.graphics.Color
import android.os.Build
import app.core.MultiHolder
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.fragments.settings.ThemeSettingsFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import online.SongItem

/**
 * Function object whose behaviour is selected by [displayGuestName].
 */
class DispatchFunction(
    val target: Any,
    val displayGuestName: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (displayGuestName) {
            0 -> {
                val helper = target as LibraryViewModel
                val songs = p1 as List<SongItem>
                helper.nextPage = p2
                val songItems = helper.items
                // Ids are collected before adding, so a page is deduplicated only against earlier
                // pages; repeats inside songs itself are kept.
                val knownIds = songItems.map { it.videoId }.toSet()
                // Only keep items that are not already loaded
                val arrayList = songs.filter { !knownIds.contains(it.videoId) }
                // An empty filtered page stops further loading, yet the empty list is still posted
                // to appendedItems.
                if (arrayList.isEmpty()) {
                    helper.canLoadMore = false
                } else {
                    songItems.addAll(arrayList)
                }
                helper.appendedItems.postValue(arrayList)
            }
            1 -> {
                val fragment = target as ThemeSettingsFragment
                val context = fragment.requireContext()
                val preferences = context.getSharedPreferences(
                    "[[kabouzeid_app-theme-helper]]",
                    Context.MODE_PRIVATE
                )
                // commit writes synchronously, and values_changed is stamped with the current time
                // together with is_configured.
                val editor = preferences.edit()
                editor.putInt("accent_color", Color.parseColor("#0887E7"))
                editor.putLong("values_changed", System.currentTimeMillis())
                    .putBoolean("is_configured", true).commit()
                // Shortcuts are only refreshed on API 25 or later; the fragment is then told the
                // theme changed.
                if (Build.VERSION.SDK_INT >= 25) {
                    MultiHolder(fragment.requireContext(), 14).addShortcuts()
                }
                fragment.onThemeChanged()
            }
            2 -> {
                // Next delimiter position among single characters
                val chars = target as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // Example: chars ',' and ';', sequence "a;b", start 0 gives index 1 and returns
                // (1, 1); the length is always 1 for a single character.
                val index = sequence.indexOfAny(chars, startIndex, false)
                return if (index < 0) {
                    null
                } else {
                    Pair(index, 1)
                }
            }
            3 -> {
                // Next delimiter position among strings, paired with the delimiter length
                val strings = target as List<String>
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                var match: Pair<Int, String>? = null
                // A single delimiter uses a plain indexOf, while several are tried in turn at each
                // position.
                if (strings.size == 1) {
                    val string = strings.single()
                    val index = sequence.indexOf(string, startIndex)
                    if (index >= 0) {
                        match = Pair(index, string)
                    }
                } else {
                    // The range runs up to sequence.length inclusive, and a negative start is
                    // clamped to 0.
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    if (sequence is String) {
                        for (index in indices) {
                            // At one position the first string in list order wins, not the
                            // longest: for ["ab", "abc"] and "xabc" the result is (1, 2).
                            val matching = strings.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, false)
                            }
                            if (matching != null) {
                                match = Pair(index, matching)
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val matching = strings.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, false)
                            }
                            if (matching != null) {
                                match = Pair(index, matching)
                                break
                            }
                        }
                    }
                }
                // Only the delimiter's length is returned, not the string itself.
                return match?.let { Pair(it.first, it.second.length) }
            }
            else -> {
                // Counts context elements shared with the collector's context and
                // rejects emissions from another coroutine
                val collector = target as SafeCollector<*>
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // For the Job element, the emitting job is walked up through its ScopeCoroutine
                // parents until it reaches the collector's job, a job of another kind, or null.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    while (true) {
                        if (emissionParentJob == null) {
                            break
                        }
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                            break
                        }
                        emissionParentJob = emissionParentJob.parent
                    }
                    // If the walk stops anywhere other than the collector's job, the emission came
                    // from a different coroutine and an IllegalStateException is thrown.
                    if (emissionParentJob !== collectJob) {
                        val message = ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParentJob + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        throw IllegalStateException(message)
                    }
                    // A Job adds one only when the collector has a job; for any other key, an
                    // element not identical to the collector's sets count to Int.MIN_VALUE,
                    // otherwise count goes up by one.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
        }
        return Unit
    }
}
