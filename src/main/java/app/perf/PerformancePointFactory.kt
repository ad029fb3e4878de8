package app.perf

import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint

/** The H.264 performance point a decoder must cover (720p at 60 fps). */
object PerformancePointFactory {
    private var point: PerformancePoint? = null

    @JvmStatic
    fun prepare() {
        if (point == null) point = PerformancePoint(1280, 720, 60)
    }

    @JvmStatic
    fun getPerformancePoint(): PerformancePoint = point!!
}
