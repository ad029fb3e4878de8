/*
 * Part of the local server that stands in for the app's online music sources, which are not
 * reachable here: ccMixter-style search (/api/query), FreeMusicArchive-style search
 * (/api/get/tracks.json), the JSON API of the Lua-driven source (/lua/search, /lua/next,
 * /lua/links), the stream/download files (/files/), pictures (/images/), Deezer's artist search
 * (/search/artist) and search suggestions (/complete/search). Every answer is
 * computed from the Catalogue; register() adds the handlers to the server core.
 */
package host

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.awt.Color
import java.net.URLDecoder

class MusicSources(private val catalogue: Catalogue) {

    fun register(server: HttpServer) {
        fun context(path: String, handle: (HttpExchange) -> Unit) = server.createContext(path) { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                send(ex, 500, "text/plain", e.toString().toByteArray())
            } finally {
                ex.close()
            }
        }
        context("/api/query") { ccMixter(it) }
        context("/api/get/tracks.json") { freeMusicArchive(it) }
        context("/lua/search") { luaSearch(it) }
        context("/lua/next") { luaNext(it) }
        context("/lua/links") { luaLinks(it) }
        context("/files/") { file(it) }
        context("/images/") { image(it) }
        context("/search/artist") { deezer(it) }
        context("/complete/search") { suggest(it) }
    }

    private fun ccMixter(ex: HttpExchange) {
        val q = query(ex)
        val limit = q["limit"]?.toIntOrNull() ?: 40
        val answer = JSONArray()
        for (t in catalogue.search(q["query"] ?: "").take(limit)) {
            answer.put(JSONObject()
                .put("upload_id", t.id)
                .put("upload_name", t.title)
                .put("user_name", t.artist)
                .put("license_name", "Attribution")
                .put("file_page_url", base(ex) + "/files/page/" + t.id)
                .put("files", JSONArray().put(JSONObject().put("download_url", fileUrl(ex, t)))))
        }
        send(ex, 200, "application/json", answer.toString().toByteArray())
    }

    private fun freeMusicArchive(ex: HttpExchange) {
        val q = query(ex)
        val limit = q["limit"]?.toIntOrNull() ?: 40
        val found = catalogue.search(q["search"] ?: "")
        val dataset = JSONArray()
        for (t in found.take(limit)) {
            dataset.put(JSONObject()
                .put("track_id", t.id)
                .put("track_title", t.title)
                .put("artist_name", t.artist)
                .put("album_title", t.album)
                .put("track_image_file", base(ex) + "/images/track/" + t.id + ".png")
                .put("track_duration", "%d:%02d".format(t.seconds / 60, t.seconds % 60))
                .put("track_file_url", fileUrl(ex, t))
                .put("track_url", base(ex) + "/files/page/" + t.id))
        }
        send(ex, 200, "application/json", JSONObject().put("total", found.size).put("dataset", dataset).toString().toByteArray())
    }

    /** First page of the Lua source's results; "nextPage" is the token for the page after it. */
    private fun luaSearch(ex: HttpExchange) = send(ex, 200, "application/json", page(ex, query(ex)["q"] ?: "", 0))

    /** The body is the "nextPage" token of the previous page. */
    private fun luaNext(ex: HttpExchange) {
        val token = try {
            JSONObject(ex.requestBody.readBytes().decodeToString())
        } catch (e: org.json.JSONException) {
            return send(ex, 400, "text/plain", "bad page token".toByteArray())
        }
        send(ex, 200, "application/json", page(ex, token.getString("q"), token.getInt("offset")))
    }

    private fun page(ex: HttpExchange, q: String, offset: Int): ByteArray {
        // The source's queries end in " music" (the app appends it); it is no word of the tracks.
        val words = q.removeSuffix(" music")
        val found = catalogue.search(words)
        val items = JSONArray()
        for (t in found.drop(offset).take(PAGE)) {
            items.put(JSONObject()
                .put("id", t.id)
                .put("name", t.title)
                .put("channelName", t.artist)
                .put("channelId", "ch-" + catalogue.artists().indexOf(t.artist))
                .put("image_link", base(ex) + "/images/track/" + t.id + ".png")
                .put("seconds", t.seconds))
        }
        val answer = JSONObject().put("items", items)
        if (offset + PAGE < found.size) answer.put("nextPage", JSONObject().put("q", q).put("offset", offset + PAGE))
        return answer.toString().toByteArray()
    }

    /** The stream links of one item (formats, then its details), as the Lua source reports them. */
    private fun luaLinks(ex: HttpExchange) {
        val t = catalogue.track(query(ex)["id"] ?: "") ?: return send(ex, 404, "text/plain", "no such item".toByteArray())
        val bitrate = if (t.seconds > 0) t.file.length() * 8 / t.seconds else t.file.length() * 8
        val answer = JSONArray()
            .put(JSONObject()
                .put("hasVideo", false)
                .put("hasAudio", true)
                .put("container", if (t.extension == "webm") "webm" else "mp4")
                .put("download_link", fileUrl(ex, t))
                .put("bitrate", bitrate)
                .put("contentLength", t.file.length()))
            .put(JSONObject().put("videoDetail", JSONObject()
                .put("title", t.title)
                .put("uploaderName", t.artist)
                .put("description", t.album)
                .put("duration", t.seconds)
                .put("viewCount", 0)
                .put("thumbnailVideoUrl", base(ex) + "/images/track/" + t.id + ".png")
                .put("storyboardSpec", "")))
        send(ex, 200, "application/json", answer.toString().toByteArray())
    }

    /** /files/{id}.{ext}: the track's audio file. */
    private fun file(ex: HttpExchange) {
        val name = ex.requestURI.path.substringAfterLast('/')
        val t = catalogue.track(name.substringBeforeLast('.')) ?: return send(ex, 404, "text/plain", "no such file".toByteArray())
        send(ex, 200, t.mime, t.file.readBytes())
    }

    /** /images/track/{id}.png or /images/artist/{n}/{size}.png: the embedded cover, else a plain picture. */
    private fun image(ex: HttpExchange) {
        val parts = ex.requestURI.path.split('/').filter { it.isNotEmpty() }
        val track = when (parts.getOrNull(1)) {
            "track" -> catalogue.track(parts.getOrNull(2)?.substringBeforeLast('.') ?: "")
            "artist" -> catalogue.artists().getOrNull(parts.getOrNull(2)?.toIntOrNull() ?: -1)
                ?.let { artist -> catalogue.tracks.firstOrNull { it.artist == artist } }
            else -> null
        } ?: return send(ex, 404, "text/plain", "no such picture".toByteArray())
        send(ex, 200, "image/png", track.artwork ?: Catalogue.png(Color(track.title.hashCode() or 0xFF000000.toInt())))
    }

    private fun deezer(ex: HttpExchange) {
        val name = query(ex)["q"] ?: ""
        val data = JSONArray()
        // Every artist whose name holds the query comes back in one answer, because no index or
        // limit parameter is read and no "next" link is added, so "total" is simply the count of
        // this list; Deezer's own artist search pages its results with index and limit and links
        // the next page.
        for ((index, artist) in catalogue.artists().withIndex()) {
            if (!artist.contains(name, ignoreCase = true)) continue
            val pictures = base(ex) + "/images/artist/" + index
            data.put(JSONObject()
                .put("id", index + 1)
                .put("name", artist)
                .put("link", base(ex) + "/artist/" + (index + 1))
                .put("picture", "$pictures/120.png")
                .put("picture_small", "$pictures/56.png")
                .put("picture_medium", "$pictures/250.png")
                .put("picture_big", "$pictures/500.png")
                .put("picture_xl", "$pictures/1000.png")
                .put("nb_album", catalogue.tracks.filter { it.artist == artist }.map { it.album }.distinct().size)
                .put("nb_fan", 0)
                .put("radio", false)
                .put("tracklist", base(ex) + "/artist/" + (index + 1) + "/top")
                .put("type", "artist"))
        }
        send(ex, 200, "application/json", JSONObject().put("data", data).put("total", data.length()).toString().toByteArray())
    }

    /** Google-suggest style: [query, [titles and artists holding it]]. */
    private fun suggest(ex: HttpExchange) {
        val q = query(ex)["q"] ?: ""
        val words = (catalogue.tracks.map { it.title } + catalogue.artists()).distinct()
            .filter { q.isNotBlank() && it.contains(q.trim(), ignoreCase = true) }.take(10)
        send(ex, 200, "application/json", JSONArray().put(q).put(JSONArray(words)).toString().toByteArray())
    }

    private fun fileUrl(ex: HttpExchange, t: Track) = base(ex) + "/files/" + t.id + "." + t.extension

    private fun base(ex: HttpExchange) = "http://" + ex.requestHeaders.getFirst("Host")

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    companion object {
        /** Results per page of the Lua source. */
        const val PAGE = 5
    }
}
