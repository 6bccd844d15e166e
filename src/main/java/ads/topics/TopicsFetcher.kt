/*
 * Adapts the platform TopicsManager to the Jetpack privacy sandbox TopicsManager type. A Jetpack
 * request becomes a platform request carrying only the ads SDK name. The coroutine suspends until
 * the platform callback delivers its response. Each platform topic is then copied into a Jetpack
 * Topic with the same taxonomy version, model version and id.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse as TopicsResponse
import androidx.privacysandbox.ads.adservices.topics.Topic as Topic2
import androidx.privacysandbox.ads.adservices.topics.TopicsManager as TopicsManager2
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("NewApi")
open class TopicsFetcher
constructor(val manager: TopicsManager) : TopicsManager2() {

    override suspend fun getTopics(request: TopicsRequest): TopicsResponse = fetchTopics(this, request)

    // Open, so a subclass can build a different platform request.
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest =
            GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()

    companion object {

        // Runnable::run runs the callback on the delivering thread; asOutcomeReceiver resumes with
        // the response or throws its error.
        @JvmStatic
        suspend fun fetchTopics(fetcher: TopicsFetcher, request: TopicsRequest) =
                suspendCancellableCoroutine<GetTopicsResponse> { cont ->
                    fetcher.manager.getTopics(
                        fetcher.buildRequest(request),
                        Runnable::run,
                        cont.asOutcomeReceiver())
                }.let { response ->
                    TopicsResponse(response.topics.map { topic ->
                        Topic2(topic.taxonomyVersion, topic.modelVersion, topic.topicId)
                    })
                }
    }
}
