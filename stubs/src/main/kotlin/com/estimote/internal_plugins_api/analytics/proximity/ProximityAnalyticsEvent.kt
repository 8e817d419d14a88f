// Stand-in for the host app's plug-in API (com.estimote.internal_plugins_api): called members only.
package com.estimote.internal_plugins_api.analytics.proximity

import com.estimote.internal_plugins_api.analytics.AnalyticsEvent
import com.estimote.internal_plugins_api.analytics.AnalyticsEventVisitor

data class ProximityAnalyticsEvent(val eventType: ProximityAnalyticsEventType,
                                   val packetType: ProximityAnalyticsPacketType,
                                   val identifier: String,
                                   val expectedDistanceMeters: Double,
                                   val isValid: Boolean,
                                   val deviceUniqueId: String,
                                   val timestamp: Long) : AnalyticsEvent {

    override fun accept(visitor: AnalyticsEventVisitor) = visitor.visit(this)
}
