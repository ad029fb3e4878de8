package app.holders

import app.multi.TaggedHolder

/** Koin's KoinComponent: a component with its own container. */
interface TaggedHolderOwner {
    fun getHolder(): TaggedHolder
}
