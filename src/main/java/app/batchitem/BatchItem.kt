/*
 * Wraps one value, possibly null, that BatchProcessor.process receives.
 */
package app.batchitem

class BatchItem(@JvmField val value: Any?)
