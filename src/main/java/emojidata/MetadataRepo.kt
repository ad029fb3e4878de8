package emojidata

import emoji.EmojiNode

/** The emoji metadata of a font, as a trie of code points. */
class MetadataRepo {
    @JvmField
    var rootNode: EmojiNode = EmojiNode()
}
