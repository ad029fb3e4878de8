package app.event

/** Listens to a holder's events. */
interface Listener
