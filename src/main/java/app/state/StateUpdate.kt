package app.state

/** ExoPlayerImplInternal.PlaybackInfoUpdate. */
class StateUpdate(
    @JvmField val playbackInfo: Any?,
    @JvmField val operationAcks: Int,
    @JvmField val positionDiscontinuity: Boolean,
    @JvmField val discontinuityReason: Int
)
