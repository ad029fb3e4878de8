package app.analytics

/** Media3 MediaMetricsListener: session ids and the formats waiting to be reported. */
class Measurer(@JvmField val sessionTracker: SessionTracker) {
    @JvmField var pendingVideoFormat: Any? = null
    @JvmField var pendingAudioFormat: Any? = null
    @JvmField var pendingTextFormat: Any? = null

    interface SessionTracker {
        fun getSessionId(timeline: Any?, periodId: Any): String
    }
}

/** AnalyticsListener.EventTime (the fields read). */
class ResourceReporterViewImpl(@JvmField val timeline: Any?, @JvmField val periodId: Any?)
