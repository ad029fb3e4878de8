package models

/** The header row of the playlists list (count, search, new playlist, sort). */
class HeaderItem
