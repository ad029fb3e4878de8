package emojistate

import emoji.EmojiNode

/** The state of one walk over the emoji trie: 1 idle, 2 inside a match. */
class ProcessorStateMachine {
    @JvmField
    var state = 1
    @JvmField
    var rootNode: EmojiNode? = null
    @JvmField
    var currentNode: EmojiNode? = null
    @JvmField
    var flushNode: EmojiNode? = null
    @JvmField
    var currentDepth = 0
    @JvmField
    var lastCodepoint = 0

    fun reset() {
        state = 1
        currentNode = rootNode
        currentDepth = 0
    }

    /** A single code point counts as an emoji only when followed by the emoji variation selector. */
    fun prefersEmojiStyle(): Boolean = lastCodepoint == 0xFE0F
}
