package artistitems

/** The header row of the artists list (artist count and sort button). */
class ArtistsHeaderItem
