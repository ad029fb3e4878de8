package app.source

/** A media period id. */
open class PeriodId

/** MediaLoadData: the loaded format and track type. */
class PartMeasurer(@JvmField val type: Int, @JvmField val format: Any?)

/** MediaSourceEventListener.onDownstreamFormatChanged-style receiver. */
interface SourceListener {
    fun onLoadData(windowIndex: Int, periodId: PeriodId, loadData: PartMeasurer)
}
