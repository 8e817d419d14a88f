/*
 * Creates proximity analytics events that carry this device's unique id and a timestamp in epoch
 * milliseconds from the injected timer. Callers supply the event type, packet type, identifier and
 * expected distance, and the factory fills in the remaining fields.
 */
package com.estimote.analytics_plugin.api

import com.estimote.analytics_plugin.common.DeviceInfo
import com.estimote.internal_plugins_api.analytics.AnalyticsEvent
import com.estimote.internal_plugins_api.analytics.AnalyticsEventFactory
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsPacketType
import com.estimote.internal_plugins_api.common.Timer

internal class EstimoteAnalyticsEventFactory(
        private val deviceInfo: DeviceInfo,
        private val timer: Timer
): AnalyticsEventFactory {

    override fun newProximityEvent(
            eventType: ProximityAnalyticsEventType,
            packetType: ProximityAnalyticsPacketType,
            identifier: String,
            expectedDistance: Double
    ): AnalyticsEvent {

        // Every event built here is marked valid, and expectedDistance is stored unchanged as
        // expectedDistanceMeters.
        return ProximityAnalyticsEvent(
                eventType = eventType,
                packetType = packetType,
                identifier = identifier,
                expectedDistanceMeters = expectedDistance,
                isValid = true,
                deviceUniqueId = deviceInfo.deviceUniqueId,
                timestamp = timer.getCurrentEpochTimeInMillis()
        )
    }
}
