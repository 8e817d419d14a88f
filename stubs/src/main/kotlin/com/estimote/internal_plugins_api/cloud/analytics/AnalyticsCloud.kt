// Stand-in for the host app's plug-in API (com.estimote.internal_plugins_api): called members only.
package com.estimote.internal_plugins_api.cloud.analytics

import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import io.reactivex.Completable

/**
 * The client of the analytics server, handed in by the host app.
 */
interface AnalyticsCloud {

    fun postProximityUsageMetrics(identifier: String): Completable
    fun postProximityAnalyticsEvents(events: List<ProximityAnalyticsEvent>): Completable
}
