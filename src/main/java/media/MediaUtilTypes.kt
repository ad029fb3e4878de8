package media

typealias BackgroundExecutor = androidx.media3.common.util.BackgroundExecutor
