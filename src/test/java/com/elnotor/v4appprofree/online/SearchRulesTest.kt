package com.elnotor.v4appprofree.online

import app.lambdas.DispatchFunction
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.fragments.SearchOnlineFragment
import com.elnotor.v4appprofree.online.OnlineTestSupport.Companion.waitFor
import online.SongItem
import org.json.JSONObject
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.elnotor.v4appprofree.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The rules the online jobs rest on: the stream link chosen, paging, and what a page may add. */
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private var support: OnlineTestSupport? = null

    @After
    fun tearDown() {
        support?.stop()
        stopKoin()
    }

    private fun links(m4a: Int, webm: Int) = JSONObject()
        .put("best_m4a", JSONObject().put("link", "m4a").put("bitrate", m4a))
        .put("best_webm", JSONObject().put("link", "webm").put("bitrate", webm)).toString()

    /** The higher bitrate wins, a tie goes to webm, no answer gives no link. */
    @Test
    fun selectBestLinkTakesTheHigherBitrate() {
        val screen = SearchOnlineFragment()
        assertEquals("m4a", SearchOnlineFragment.selectBestLink(screen, links(160, 128)))
        assertEquals("webm", SearchOnlineFragment.selectBestLink(screen, links(128, 160)))
        assertEquals("webm", SearchOnlineFragment.selectBestLink(screen, links(128, 128)))
        assertEquals("", SearchOnlineFragment.selectBestLink(screen, null))
    }

    /** The Lua source pages by 5: scrolling appends each next page once, and nothing after the last. */
    @Test
    fun scrollingAppendsEachPageOnceUntilTheLast() {
        val support = OnlineTestSupport(tmp.root).also { this.support = it }
        // The server's config chooses the Lua source.
        support.server.config.set(JSONObject().put("ym", "1"))
        val main = support.launch()
        val screen = support.openSearch(main)
        // The list's sizes as each change reaches the adapter (a poll may miss a page that the
        // listener's own layout pass follows at once with the next one).
        val sizes = HashSet<Int>()
        screen.getAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { sizes.add(screen.getAdapter.items.size) }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        })
        SearchOnlineFragment.startSearch(screen, "song")
        val results = screen.binding!!.bottomNavigation as RecyclerView
        assertTrue(waitFor(30000) {
            if (screen.getAdapter.itemCount > 0) results.scrollToPosition(screen.getAdapter.itemCount - 1)
            screen.getAdapter.items.size == 12
        })
        assertEquals(setOf(0, 5, 10, 12), sizes + 0)
        val vm = screen.libraryViewModel()
        results.scrollToPosition(11)
        waitFor(1000) { false }
        val titles = screen.getAdapter.items.map { (it as Song).title }
        assertEquals(12, titles.size)
        assertEquals(12, titles.toSet().size)
        assertTrue(screen.getAdapter.items.all { (it as Song).songItem.source == "yt" })

        // A page holding only known items adds nothing and ends the paging.
        val known = SongItem().apply { videoId = vm.items.first().videoId }
        DispatchFunction(vm, 0).invoke(listOf(known), "{}")
        assertTrue(waitFor { vm.appendedItems.value?.isEmpty() == true })
        assertFalse(vm.canLoadMore)
        assertEquals(12, vm.items.size)
    }

    /** The search screen over the Lua source, its script loaded afresh for this test's server. */
    private fun openScriptSearch(prepare: () -> Unit = {}): SearchOnlineFragment {
        val support = OnlineTestSupport(tmp.root).also { this.support = it }
        support.server.config.set(JSONObject().put("ym", "1"))
        val main = support.launch()
        com.rensator.lib.LuaCallback.setContext(main)
        lua.LuaEngine.initialize()
        prepare()
        return support.openSearch(main)
    }

    /** A script that fails on the next page ends the loading, so scrolling can ask again. */
    @Test
    fun aFailingNextPageEndsTheLoading() {
        val screen = openScriptSearch { lua.LuaEngine.globals.set("getNextPage", org.luaj.vm2.LuaValue.NIL) }
        val vm = screen.libraryViewModel()
        val states = ArrayList<Boolean>()
        vm.loadingMore.observeForever { states.add(it) }
        SearchOnlineFragment.startSearch(screen, "song")
        assertTrue(waitFor(30000) { screen.getAdapter.items.size == 5 })
        (screen.binding!!.bottomNavigation as RecyclerView).scrollToPosition(4)
        assertTrue(waitFor { true in states && vm.loadingMore.value == false && !vm.isLoadingMore })
    }

    /** When the Lua source stops answering, a tap on a result and a new search each end their wait. */
    @Test
    fun aSourceThatStopsAnsweringEndsTheWaits() {
        val screen = openScriptSearch()
        SearchOnlineFragment.startSearch(screen, "song")
        assertTrue(waitFor(30000) { screen.getAdapter.items.size == 5 })
        val support = support!!
        support.server.raw().removeContext("/lua/links")
        screen.onClickSongItem(screen.getAdapter.items[0] as Song)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.play_failed) })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        support.server.raw().removeContext("/lua/search")
        SearchOnlineFragment.startSearch(screen, "rain")
        val binding = screen.binding!!
        assertTrue(waitFor { binding.navigationView.visibility == View.GONE })
        assertEquals(View.VISIBLE, binding.toolbarHolder.visibility)
    }
}
