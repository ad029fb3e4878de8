package androidx.appcompat.app

/** AppLocalesStorageHelper.SerialExecutor: a() runs the next queued task. */
abstract class u_2 {
    abstract fun a()
}
