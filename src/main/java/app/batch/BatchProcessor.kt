package app.batch

import app.batchitem.BatchItem

/** Processes queued batches of items. */
abstract class BatchProcessor {
    @JvmField val pendingBatches = ArrayList<Any?>()
    abstract fun process(item: BatchItem)
}
