package com.estimote.analytics_plugin.proximity

import com.estimote.analytics_plugin.api.AnalyticsEventsBuffer
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import com.estimote.internal_plugins_api.cloud.analytics.AnalyticsCloud
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Buffers proximity events and posts them to the cloud each time the buffer is full.
 */
class ProximityAnalyticsSink(
    private val analyticsCloud: AnalyticsCloud,
    private val buffer: AnalyticsEventsBuffer<ProximityAnalyticsEvent>
) {

    private val logger: SkaldLogger = createLogger(javaClass)

    /**
     * Posted events leave the buffer once the post completes; after a failed post they stay for
     * the next full buffer.
     */
    @Synchronized
    fun putEvent(event: ProximityAnalyticsEvent) {
        buffer.addEvent(event)
        if (!buffer.isFull()) return
        val events = buffer.getAllEvents()
        analyticsCloud
            .postProximityAnalyticsEvents(events)
            .subscribe(
                Action {
                    logger.debug("Posted ${events.size} events")
                    buffer.deleteOldEventsStartingFrom(events.last())
                },
                Consumer<Throwable> { logger.debug("Unable to post ${events.size} events") }
            )
    }
}
