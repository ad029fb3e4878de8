package albumitems

/** The header row of the albums list (album count and sort button). */
class AlbumsHeaderItem
