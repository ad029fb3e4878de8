package app.network

/**
 * The Last.fm web service client (ws.audioscrobbler.com/2.0/) the DI module builds with Retrofit.
 * No screen of this tree calls any of its methods, so it declares none.
 */
interface LastFmApi
