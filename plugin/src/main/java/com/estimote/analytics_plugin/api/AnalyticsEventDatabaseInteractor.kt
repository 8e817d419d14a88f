/*
 * Declares the storage operations for persisted analytics events: insert, count, read oldest
 * events, and delete old events.
 */
package com.estimote.analytics_plugin.api

import com.estimote.internal_plugins_api.analytics.AnalyticsEvent

interface AnalyticsEventDatabaseInteractor<T: AnalyticsEvent> {

    fun insertEvent(event: T)
    fun deleteOldestEvent()
    fun deleteAllOldEventsStartingFrom(entity: T)
    fun getOldestEvents(count: Int): List<T>
    fun getEventsCount(): Int
}
