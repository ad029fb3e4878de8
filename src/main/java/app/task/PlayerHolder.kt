package app.task

/** A player whose video output the spherical view sets. */
class PlayerHolder(@JvmField val player: VideoOutput) {
    interface VideoOutput {
        fun setVideoOutput(output: Any?)
    }
}
