package com.estimote.analytics_plugin.proximity

import com.estimote.analytics_plugin.api.AnalyticsEventDatabaseInteractor
import com.estimote.analytics_plugin.api.AnalyticsEventsBuffer
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent

/**
 * Full at bufferSize events. It keeps up to bufferSize + bufferOffset, the offset being room for
 * events that come while a full buffer waits on the cloud; past that the oldest are dropped.
 */
class ProximityAnalyticsEventsBuffer(
    private val bufferSize: Int,
    private val bufferOffset: Int,
    private val interactor: AnalyticsEventDatabaseInteractor<ProximityAnalyticsEvent>
) : AnalyticsEventsBuffer<ProximityAnalyticsEvent> {

    override fun addEvent(event: ProximityAnalyticsEvent) {
        repeat(interactor.getEventsCount() - (bufferSize + bufferOffset) + 1) {
            interactor.deleteOldestEvent()
        }
        interactor.insertEvent(event)
    }

    override fun getAllEvents() = interactor.getOldestEvents(interactor.getEventsCount())

    override fun deleteOldEventsStartingFrom(event: ProximityAnalyticsEvent) =
        interactor.deleteAllOldEventsStartingFrom(event)

    override fun isFull() = interactor.getEventsCount() >= bufferSize
}
