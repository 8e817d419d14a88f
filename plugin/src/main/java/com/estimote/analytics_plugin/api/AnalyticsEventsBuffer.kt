/*
 * Declares an event buffer that accepts events, returns them all, trims old ones, and reports when
 * it is full.
 */
package com.estimote.analytics_plugin.api

import com.estimote.internal_plugins_api.analytics.AnalyticsEvent

interface AnalyticsEventsBuffer<T: AnalyticsEvent> {

    fun addEvent(event: T)
    fun getAllEvents(): List<T>
    fun deleteOldEventsStartingFrom(event: T)
    fun isFull(): Boolean
}
