package app.state2

import app.savedstate2.Restarter

/** The registry face of a [Restarter] (savedstate's SavedStateRegistry, whose constructor is internal). */
class StateRegistry(val impl: Restarter)
