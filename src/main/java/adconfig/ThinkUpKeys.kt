package adconfig

/** ThinkUp (TopOn) app key; the maker's key is not part of this tree. */
object ThinkUpKeys {
    const val appKey: String = "YOUR_THINKUP_APP_KEY"
}
