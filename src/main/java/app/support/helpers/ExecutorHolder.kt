package app.support.helpers

import java.util.concurrent.Executor

/** Target of DispatchReceiver kind 3 (the network-type observer): where its update runs. */
interface ExecutorHolder {
    val executor: Executor
}
