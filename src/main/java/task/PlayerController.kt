package task

import analytics.EventDispatcher

/** Media3's ExoPlayerImpl as its posted tasks see it: the analytics collector. */
abstract class PlayerController {
    abstract val eventDispatcher: EventDispatcher
}
