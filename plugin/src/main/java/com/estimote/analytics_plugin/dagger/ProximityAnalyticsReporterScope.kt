/*
 * Marks bindings as one instance per reporter subcomponent.
 */
package com.estimote.analytics_plugin.dagger

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProximityAnalyticsReporterScope
