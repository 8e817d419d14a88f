// Stand-in for the host app's plug-in API (com.estimote.internal_plugins_api): called members only.
package com.estimote.internal_plugins_api.analytics

import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent

interface AnalyticsEventVisitor {

    fun visit(event: ProximityAnalyticsEvent)
}
