/*
 * Holds plaintext and encrypted topics and compares them as unordered collections.
 */
package app.topics

import java.util.HashSet
import java.util.Objects

class TopicsResponse(val topics: List<TopicItem>, val encryptedTopics: List<EncryptedTopicItem>) {

    constructor(topics: List<TopicItem>) : this(topics, emptyList())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicsResponse) {
            return false
        }

        // Sizes are compared first and contents then as sets, so order is ignored: [a, b] equals
        // [b, a], and [a, a, b] equals [a, b, b] because both have length 3 and both sets are {a,
        // b}.
        if (this.topics.size != other.topics.size || this.encryptedTopics.size != other.encryptedTopics.size) {
            return false
        }
        return HashSet(this.topics) == HashSet(other.topics) && HashSet(this.encryptedTopics) == HashSet(
            other.encryptedTopics)
    }

    override fun hashCode(): Int {
        // Hashing the same sets that equals compares keeps equal responses at equal hash codes.
        return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
    }

    override fun toString(): String {
        return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
    }

}
