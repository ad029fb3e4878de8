package symbols

import app.media.Symbol

/** "No value yet" marker of single() (kotlinx-coroutines' internal NULL symbol). */
@JvmField val UNSET = Symbol("NULL", 1)
