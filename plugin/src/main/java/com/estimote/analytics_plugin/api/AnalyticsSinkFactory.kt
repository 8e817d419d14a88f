/*
 * Builds an analytics sink by creating a Dagger sink graph from the given context, cloud and
 * buffer settings, then injecting that graph into this factory and returning the injected sink.
 * Each create call builds a new graph, so singleton bindings are shared within one call's graph
 * but not across calls.
 */
package com.estimote.analytics_plugin.api

import android.content.Context
import com.estimote.analytics_plugin.dagger.AnalyticsSinkModule
import com.estimote.analytics_plugin.dagger.DaggerAnalyticsSinkComponent
import com.estimote.analytics_plugin.dagger.ProximityAnalyticsSinkModule
import com.estimote.internal_plugins_api.analytics.AnalyticsSink
import com.estimote.internal_plugins_api.cloud.analytics.AnalyticsCloud
import javax.inject.Inject

class AnalyticsSinkFactory {

    private val DEFAULT_BUFFER_SIZE = 40
    private val DEFAULT_BUFFER_OFFSET = 0

    @Inject
    internal lateinit var analyticsSink: AnalyticsSink

    fun create(
            context: Context,
            analyticsCloud: AnalyticsCloud,
            bufferSize: Int = DEFAULT_BUFFER_SIZE,
            bufferOffset: Int = DEFAULT_BUFFER_OFFSET
    ): AnalyticsSink {
        DaggerAnalyticsSinkComponent
                .builder()
                .analyticsSinkModule(AnalyticsSinkModule())
                .proximityAnalyticsSinkModule(ProximityAnalyticsSinkModule(context, analyticsCloud, bufferSize, bufferOffset))
                .build()
                .inject(this)

        // This value exists only after inject runs above; reading analyticsSink before create
        // throws UninitializedPropertyAccessException.
        return analyticsSink
    }
}
