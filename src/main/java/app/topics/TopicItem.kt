package app.topics

/** One topic of a Topics API answer (ads-adservices' Topic). */
data class TopicItem(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)

/** One encrypted topic of a Topics API answer (ads-adservices' EncryptedTopic). */
class EncryptedTopicItem(val keyIdentifier: String, val encryptedTopic: ByteArray, val encapsulatedKey: ByteArray) {
    override fun equals(other: Any?): Boolean = other is EncryptedTopicItem && keyIdentifier == other.keyIdentifier &&
        encryptedTopic.contentEquals(other.encryptedTopic) && encapsulatedKey.contentEquals(other.encapsulatedKey)

    override fun hashCode(): Int = java.util.Objects.hash(keyIdentifier, encryptedTopic.contentHashCode(), encapsulatedKey.contentHashCode())
}
