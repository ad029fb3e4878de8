package app.topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest

/**
 * Provides the topics for a given [TopicsRequest].
 */
abstract class TopicsSource {
    /**
     * Suspends until the topics for the request are available.
     */
    abstract suspend fun requestTopics(request: TopicsRequest): TopicsResponse
}
