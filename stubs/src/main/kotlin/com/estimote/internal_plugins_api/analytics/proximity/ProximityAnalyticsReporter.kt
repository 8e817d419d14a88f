// Stand-in for the host app's plug-in API (com.estimote.internal_plugins_api): called members only.
package com.estimote.internal_plugins_api.analytics.proximity

interface ProximityAnalyticsReporter {

    fun reportEnteredIdentifier(identifier: String, expectedDistance: Double)
    fun reportExitedIdentifier(identifier: String, expectedDistance: Double)
    fun startHeartbeatReportingForIdentifier(identifier: String, expectedDistance: Double)
    fun stopHeartbeatReportingForIdentifier(identifier: String, expectedDistance: Double)
    fun reportStartMonitoringForIdentifier(identifier: String)
}
