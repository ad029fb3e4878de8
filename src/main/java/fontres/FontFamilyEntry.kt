package fontres

/** A font family resource entry. */
class FontFamilyEntry
