/*
 * Singleton Dagger graph built from both sink modules. It injects AnalyticsSinkFactory and creates
 * the reporter subcomponent, which can use this graph's bindings.
 */
package com.estimote.analytics_plugin.dagger

import com.estimote.analytics_plugin.api.AnalyticsSinkFactory
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AnalyticsSinkModule::class, ProximityAnalyticsSinkModule::class))
internal interface AnalyticsSinkComponent {

    fun inject(analyticsSinkFactory: AnalyticsSinkFactory)
    fun plus(proximityAnalyticsReporterModule: ProximityAnalyticsReporterModule): ProximityAnalyticsReporterComponent
}
