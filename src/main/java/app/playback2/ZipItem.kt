/*
 * Pairs a required zipPath with a nullable filePath; equality compares both values.
 */
package app.playback2

data class ZipItem(val filePath: String?, val zipPath: String)
