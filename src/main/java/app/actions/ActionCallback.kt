package app.actions

/** The confirm button of a confirmation sheet (MediaInfoBottomSheet's remove-songs sheet). */
interface ActionCallback {
    fun invoke()
}
