package androidx.appcompat.app

import app.media.MediaHelper
import emulator.EmulatorDetector

/** Runs the emulator check off the main thread. */
class p0_2(private val detector: EmulatorDetector, private val helper: MediaHelper) : Runnable {
    override fun run() {
        detector.detect()
    }
}
