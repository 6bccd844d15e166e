package app.topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse as TopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager as TopicsManager2
import kotlinx.coroutines.guava.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Wraps a suspending TopicsManager2 call so callers that expect a Guava ListenableFuture can use
 * it without coroutines.
 */
abstract class TopicsFutures {

    // Implementation backed by a topics manager
    class TopicsFuturesImpl(val topicsManager: TopicsManager2) : TopicsFutures() {

        // Gets the topics asynchronously and returns a ListenableFuture
        fun getTopicsAsync(request: TopicsRequest): ListenableFuture<TopicsResponse> {
            // Start a coroutine to get topics from the topics manager
            return CoroutineScope(Dispatchers.Main).async {
                // Each call builds a fresh scope on Dispatchers.Main, so getTopics starts on the
                // main thread; nothing here keeps or cancels that scope.
                topicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }
}
