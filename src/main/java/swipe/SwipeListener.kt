package swipe

/** Marks the listener of a slide-to-close panel (finish, releaseHost, setProgress). */
interface SwipeListener
