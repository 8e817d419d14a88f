/*
 * Turns proximity enter, exit and heartbeat notifications into analytics events put into the sink,
 * and posts usage metrics to the cloud when monitoring starts. Enter and exit events are built at
 * once by the event factory, each with the ESTIMOTE_LOCATION packet type and the caller's
 * identifier and distance. Heartbeats are handed to the heartbeat generator together with a
 * callback that builds and puts a HEARTBEAT event whenever the generator invokes it. Stopping
 * passes the generator the same identifier and distance used to start.
 */
package com.estimote.analytics_plugin.proximity

import com.estimote.analytics_plugin.proximity.ProximityAnalyticsHeartbeatGenerator.IdentifierData
import com.estimote.internal_plugins_api.analytics.AnalyticsEventFactory
import com.estimote.internal_plugins_api.analytics.AnalyticsSink
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsPacketType
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsReporter
import com.estimote.internal_plugins_api.cloud.analytics.AnalyticsCloud
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class EstimoteProximityAnalyticsReporter(
    private val analyticsCloud: AnalyticsCloud,
    private val analyticsEventFactory: AnalyticsEventFactory,
    private val analyticsSink: AnalyticsSink,
    private val proximityAnalyticsHeartbeatGenerator: ProximityAnalyticsHeartbeatGenerator
) : ProximityAnalyticsReporter {

    private val logger: SkaldLogger = createLogger(javaClass)

    override fun reportEnteredIdentifier(identifier: String, expectedDistance: Double) {
        logger.debug("Reporting ENTER for $identifier")
        analyticsSink.putEvent(
            analyticsEventFactory.newProximityEvent(
                ProximityAnalyticsEventType.ENTER,
                ProximityAnalyticsPacketType.ESTIMOTE_LOCATION,
                identifier,
                expectedDistance
            )
        )
    }

    override fun reportExitedIdentifier(identifier: String, expectedDistance: Double) {
        logger.debug("Reporting EXIT for $identifier")
        analyticsSink.putEvent(
            analyticsEventFactory.newProximityEvent(
                ProximityAnalyticsEventType.EXIT,
                ProximityAnalyticsPacketType.ESTIMOTE_LOCATION,
                identifier,
                expectedDistance
            )
        )
    }

    /**
     * The generator decides when heartbeats fire; this reporter only supplies the identifier data
     * and the callback that turns each firing into a sink event.
     */
    override fun startHeartbeatReportingForIdentifier(identifier: String, expectedDistance: Double) {
        proximityAnalyticsHeartbeatGenerator.enteredIdentifier(
            IdentifierData(identifier, expectedDistance),
            putHeartbeatEventToAnalyticsSinkAction
        )
    }

    override fun stopHeartbeatReportingForIdentifier(identifier: String, expectedDistance: Double) {
        proximityAnalyticsHeartbeatGenerator.exitedIdentifier(
            IdentifierData(identifier, expectedDistance)
        )
    }

    /**
     * A single lambda instance is shared by every identifier, so the identifier and distance must
     * come from the data the generator passes in, not from captured state.
     */
    private val putHeartbeatEventToAnalyticsSinkAction: (IdentifierData) -> Unit = { data: IdentifierData ->
        logger.debug("Reporting HEARTBEAT for ${data.identifier} with distance ${data.expectedDistance}")
        analyticsSink.putEvent(
            analyticsEventFactory.newProximityEvent(
                ProximityAnalyticsEventType.HEARTBEAT,
                ProximityAnalyticsPacketType.ESTIMOTE_LOCATION,
                data.identifier,
                data.expectedDistance
            )
        )
    }

    override fun reportStartMonitoringForIdentifier(identifier: String) {
        logger.debug("Reporting start monitoring for $identifier")
        // The call is fire-and-forget: success and failure both end in a debug log only, and no
        // error reaches the caller.
        analyticsCloud
            .postProximityUsageMetrics(identifier)
            .subscribe(
                Action { logger.debug("Reported start monitoring for $identifier") },
                Consumer<Throwable> { logger.debug("Unable to report start monitoring for $identifier") }
            )
    }
}
