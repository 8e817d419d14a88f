/*
 * Each of the five interface methods has an empty body, so a host can call the reporter in any
 * order and nothing is buffered, no heartbeat is scheduled and no database file is created, as
 * dummyReporterSendsNothing checks.
 */
package com.estimote.analytics_plugin.proximity

import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsReporter

/**
 * Sends nothing anywhere.
 */
class DummyProximityAnalyticsReporter : ProximityAnalyticsReporter {

    override fun reportEnteredIdentifier(identifier: String, expectedDistance: Double) {}

    override fun reportExitedIdentifier(identifier: String, expectedDistance: Double) {}

    override fun startHeartbeatReportingForIdentifier(identifier: String, expectedDistance: Double) {}

    override fun stopHeartbeatReportingForIdentifier(identifier: String, expectedDistance: Double) {}

    override fun reportStartMonitoringForIdentifier(identifier: String) {}
}
