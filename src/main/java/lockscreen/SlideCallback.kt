package lockscreen

/** What the lock screen's slide-away handler (MultiHolder 19) closes. */
interface SlideCallback {
    val owner: Any
}
