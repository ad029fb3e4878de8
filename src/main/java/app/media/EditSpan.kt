package app.media

/** The emoji span whose range a deletion widens to. */
typealias EditSpan = androidx.emoji2.text.EmojiSpan
