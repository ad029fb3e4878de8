package app.net

import java.net.HttpURLConnection

/** An opened HTTP connection. */
class Connection(@JvmField val connection: HttpURLConnection)
