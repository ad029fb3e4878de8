/*
 * Adapts the Topics library's common manager so that an integer variant selects how requests and
 * responses are converted; the file-level suppression lets it reach library members that Kotlin
 * would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.topics

import adservices.TopicsRequestFactory
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest

internal class TopicsManagerImpl(mTopicsManager: TopicsManager,
    val variant: Int) : TopicsManagerImplCommon(mTopicsManager) {

    fun h(request: TopicsRequest): GetTopicsRequest {
        // Variants 0, 1, 2 and 4 build the platform request through TopicsRequestFactory and copy
        // only shouldRecordObservation; 3 and any other value fall back to the inherited
        // conversion.
        return when(variant) {
            0 -> TopicsRequestFactory.withAdsSdkName(TopicsRequestFactory.newBuilder())
                .setShouldRecordObservation(request.shouldRecordObservation).build()
            1 -> TopicsRequestFactory.withAdsSdkName(TopicsRequestFactory.newBuilder())
                .setShouldRecordObservation(request.shouldRecordObservation).build()
            2 -> TopicsRequestFactory.withAdsSdkName(TopicsRequestFactory.newBuilder())
                .setShouldRecordObservation(request.shouldRecordObservation).build()
            4 -> TopicsRequestFactory.withAdsSdkName(TopicsRequestFactory.newBuilder())
                .setShouldRecordObservation(request.shouldRecordObservation).build()
            else -> super.convertRequest(request)
        }
    }

    fun i(response: GetTopicsResponse): TopicsResponse {
        // Only variants 0 and 2 keep encrypted topics; every other variant rebuilds the response
        // from the plaintext topics alone, so encryptedTopics is empty.
        return when(variant) {
            0 -> toTopicsResponse(response)
            2 -> toTopicsResponse(response)
            else -> TopicsResponse(toTopicsResponse(response).topics)
        }
    }

}
