/*
 * Routes each analytics event to a sink for its type: putEvent hands the event this visitor, and
 * the visit overload forwards proximity events to the proximity sink.
 */
package com.estimote.analytics_plugin.api

import com.estimote.analytics_plugin.proximity.ProximityAnalyticsSink
import com.estimote.internal_plugins_api.analytics.AnalyticsEvent
import com.estimote.internal_plugins_api.analytics.AnalyticsEventVisitor
import com.estimote.internal_plugins_api.analytics.AnalyticsSink
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent

internal class AnalyticsSinkDispatcher(
        private val proximityAnalyticsSink: ProximityAnalyticsSink
) : AnalyticsSink, AnalyticsEventVisitor {

    override fun <T : AnalyticsEvent> putEvent(event: T) {
        event.accept(this)
    }

    /**
     * Proximity events are the only event type this class handles.
     */
    override fun visit(event: ProximityAnalyticsEvent) {
        proximityAnalyticsSink.putEvent(event)
    }
}
