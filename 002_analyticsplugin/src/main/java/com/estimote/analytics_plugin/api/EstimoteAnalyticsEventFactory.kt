package com.estimote.analytics_plugin.api

import com.estimote.internal_plugins_api.analytics.AnalyticsEvent
import com.estimote.internal_plugins_api.analytics.AnalyticsEventFactory
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsPacketType
import com.estimote.internal_plugins_api.common.DeviceGeneralInfo
import com.estimote.internal_plugins_api.common.Timer

/**
 * Stamps each new event with the device id and the creation time in epoch milliseconds.
 */
internal class EstimoteAnalyticsEventFactory(
        private val deviceGeneralInfo: DeviceGeneralInfo,
        private val timer: Timer
): AnalyticsEventFactory {

    override fun newProximityEvent(
            eventType: ProximityAnalyticsEventType,
            packetType: ProximityAnalyticsPacketType,
            identifier: String,
            expectedDistance: Double
    ): AnalyticsEvent {

        return ProximityAnalyticsEvent(
                eventType = eventType,
                packetType = packetType,
                identifier = identifier,
                expectedDistanceMeters = expectedDistance,
                isValid = true,
                deviceUniqueId = deviceGeneralInfo.deviceUniqueId,
                timestamp = timer.getCurrentEpochTimeInMillis()
        )
    }
}
