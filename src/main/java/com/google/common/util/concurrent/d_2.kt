package com.google.common.util.concurrent

import androidx.media3.common.util.HandlerWrapper
import java.util.concurrent.Executor

/** An Executor that posts each task to a player handler. */
class d_2(private val handler: HandlerWrapper, private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
