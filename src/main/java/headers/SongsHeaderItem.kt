package headers

/** The header row (song count, search, play all, shuffle, sort) at the top of the Downloads list. */
class SongsHeaderItem
