package androidx.work.impl.utils.futures

import com.google.common.util.concurrent.ListenableFuture

/** WorkManager's SettableFuture: h = set(value), j = setFuture(future). */
abstract class b_2<V> : ListenableFuture<V> {
    abstract fun h(value: Any?): Boolean
    abstract fun j(future: ListenableFuture<*>): Boolean
}
