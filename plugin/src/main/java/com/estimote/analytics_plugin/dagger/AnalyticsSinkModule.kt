/*
 * Binds the AnalyticsSink interface to a dispatcher that wraps the proximity sink. The binding is
 * singleton-scoped, so every AnalyticsSink request within one component graph gets the same
 * dispatcher.
 */
package com.estimote.analytics_plugin.dagger

import com.estimote.analytics_plugin.api.AnalyticsSinkDispatcher
import com.estimote.analytics_plugin.proximity.ProximityAnalyticsSink
import com.estimote.internal_plugins_api.analytics.AnalyticsSink
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@Singleton
class AnalyticsSinkModule {

    @Provides
    @Singleton
    fun provideAnalyticsSinkDispatcher(proximityAnalyticsSink: ProximityAnalyticsSink): AnalyticsSink {
        return AnalyticsSinkDispatcher(proximityAnalyticsSink)
    }
}
