/*
 * Child Dagger graph for reporter-scoped bindings. When it injects the reporter factory, it can
 * also draw on its parent sink component's bindings.
 */
package com.estimote.analytics_plugin.dagger

import com.estimote.analytics_plugin.api.ProximityAnalyticsReporterFactory
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(ProximityAnalyticsReporterModule::class))
@ProximityAnalyticsReporterScope
interface ProximityAnalyticsReporterComponent {

    fun inject(proximityAnalyticsReporterFactory: ProximityAnalyticsReporterFactory)
}
