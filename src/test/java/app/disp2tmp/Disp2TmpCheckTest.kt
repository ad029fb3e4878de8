package app.disp2tmp

import androidx.test.core.app.ApplicationProvider
import app.common.AppHelpers
import app.playback.support.ValueSupplier
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.db.SongEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class Disp2TmpCheckTest {
    @After fun tearDown() { stopKoin() }

    @Test fun checks() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val ids = ValueSupplier(13).invoke() as List<*>
        assertEquals(23, ids.size)
        assertEquals("Device language", ctx.getString(ids[0] as Int))
        val dir = File(ctx.cacheDir, "m3u")
        val e1 = SongEntity().apply { songPrimaryKey = 2; title = "B"; artistName = "Y"; data = "/b.mp3"; duration = 61000 }
        val e2 = SongEntity().apply { songPrimaryKey = 1; title = "A"; artistName = "X"; data = "/a.mp3"; duration = 125000 }
        val f = AppHelpers.exportPlaylist(dir, PlaylistWithSongs(PlaylistEntity("Mix"), listOf(e1, e2)))
        val text = f.readText()
        println(text)
        assertEquals("Mix.m3u", f.name)
        assertTrue(text.startsWith("#EXTM3U\n#EXTINF:125,X - A\n/a.mp3\n#EXTINF:61,Y - B\n/b.mp3"))
        val dark = app.dispatch2.withAlpha(0.1f, 0xFF123456.toInt())
        assertEquals(0x19123456, dark)
    }
}
