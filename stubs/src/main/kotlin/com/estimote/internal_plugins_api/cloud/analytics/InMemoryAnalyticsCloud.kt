// Stand-in for the analytics server behind AnalyticsCloud, which can't be had here: it keeps in
// memory what it is sent, prints each post as it arrives, and completes.
package com.estimote.internal_plugins_api.cloud.analytics

import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import io.reactivex.Completable
import java.util.Collections

class InMemoryAnalyticsCloud : AnalyticsCloud {

    val usageMetrics: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val eventBatches: MutableList<List<ProximityAnalyticsEvent>> = Collections.synchronizedList(mutableListOf())

    override fun postProximityUsageMetrics(identifier: String) = Completable.fromAction {
        println("cloud: usage metric $identifier")
        usageMetrics.add(identifier)
    }

    override fun postProximityAnalyticsEvents(events: List<ProximityAnalyticsEvent>) = Completable.fromAction {
        println("cloud: batch of ${events.size} events")
        eventBatches.add(events.toList())
    }
}
