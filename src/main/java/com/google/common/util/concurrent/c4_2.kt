package com.google.common.util.concurrent

import android.os.HandlerThread
import app.support.helpers.Constants
import com.google.common.base.Supplier

/** Media3's HandlerThread supplier of AsynchronousMediaCodecAdapter.Factory: kind 2 = callback thread, 3 = queueing thread. */
class c4_2(private val trackType: Int, private val kind: Int) : Supplier<HandlerThread> {
    override fun get() = HandlerThread((if (kind == 2) "ExoPlayer:MediaCodecAsyncAdapter:" else "ExoPlayer:MediaCodecQueueingThread:") + Constants.trackTypeToString(trackType))
}
