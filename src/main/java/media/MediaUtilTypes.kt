package media

typealias BackgroundExecutor = androidx.media3.common.util.BackgroundExecutor
typealias BlockingLatch = androidx.media3.common.util.ConditionVariable
typealias ByteReader = androidx.media3.common.util.ParsableByteArray
