package app.topics

/**
 * Provides the topics for a given [TopicsRequest].
 */
abstract class TopicsSource {
    /**
     * Suspends until the topics for the request are available.
     */
    abstract suspend fun requestTopics(request: TopicsRequest): TopicsResponse
}
