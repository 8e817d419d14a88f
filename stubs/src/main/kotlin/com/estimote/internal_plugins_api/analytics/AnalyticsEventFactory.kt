// Stand-in for the host app's plug-in API (com.estimote.internal_plugins_api): called members only.
package com.estimote.internal_plugins_api.analytics

import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsPacketType

interface AnalyticsEventFactory {

    fun newProximityEvent(eventType: ProximityAnalyticsEventType,
                          packetType: ProximityAnalyticsPacketType,
                          identifier: String,
                          expectedDistance: Double): AnalyticsEvent
}
