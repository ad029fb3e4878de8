package media

typealias BackgroundExecutor = androidx.media3.common.util.BackgroundExecutor
typealias ByteReader = androidx.media3.common.util.ParsableByteArray
