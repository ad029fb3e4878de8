package config

/**
 * Addresses of the app's own servers. The maker's host names are not part of this tree, so the
 * defaults are placeholders. The setting `app.server` (a system property, e.g.
 * `http://127.0.0.1:8080`) sends every request for these servers to that host instead, keeping
 * the path; unset, the app's own addresses stand.
 */
object ServerConfig {

    const val baseUrl: String = "https://config.example.com/"

    @JvmStatic
    fun route(url: String): String {
        val server = System.getProperty("app.server")
        if (server.isNullOrEmpty() || url.isEmpty()) return url
        val path = url.substringAfter("://").substringAfter('/', "")
        return server.trimEnd('/') + "/" + path
    }
}
