/*
 * Builds a reporter and a standalone sink the way a host would, feeds them the identifiers given
 * on the command line and prints what the in-memory cloud received.
 */
package com.estimote.example

import com.estimote.analytics_plugin.api.AnalyticsSinkFactory
import com.estimote.analytics_plugin.api.ProximityAnalyticsReporterFactory
import com.estimote.analytics_plugin.common.DeviceInfo
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType.ENTER
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsPacketType.ESTIMOTE_LOCATION
import com.estimote.internal_plugins_api.cloud.analytics.InMemoryAnalyticsCloud
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * Plays the host app (Robolectric gives the Context); not a test and run only by the README's start
 * command. Identifiers come from -Didentifiers=name[:metres],...
 */
@RunWith(RobolectricTestRunner::class)
class HostAppExample {

    @Test
    fun run() {
        // An entry without ":" keeps its whole text as the identifier, and its distance parses
        // from "0", the substringAfter fallback; a distance that is not a number throws
        // NumberFormatException.
        val identifiers = System.getProperty("identifiers", "kitchen:1.5,desk:3").split(",").map {
            it.substringBefore(":") to (it.substringAfter(":", "0").toDouble())
        }
        val context = RuntimeEnvironment.getApplication()
        val deviceInfo = DeviceInfo(context.packageName, "example-device", "robolectric", "android")
        val cloud = InMemoryAnalyticsCloud()

        // Buffer size equals the number of identifiers and the offset stays at 2; a one-second
        // heartbeat lets several ticks come during the sleep below.
        val reporter = ProximityAnalyticsReporterFactory().create(context, deviceInfo, cloud, bufferSize = identifiers.size,
                heartbeatIntervalValue = 1, heartbeatIntervalUnit = TimeUnit.SECONDS)
        identifiers.forEach { (identifier, distance) ->
            reporter.reportStartMonitoringForIdentifier(identifier)
            reporter.reportEnteredIdentifier(identifier, distance)
            reporter.startHeartbeatReportingForIdentifier(identifier, distance)
        }
        // 3.5 seconds allows heartbeat ticks at 1, 2 and 3 seconds for each identifier before they
        // are stopped.
        Thread.sleep(3500)
        identifiers.forEach { (identifier, distance) ->
            reporter.stopHeartbeatReportingForIdentifier(identifier, distance)
            reporter.reportExitedIdentifier(identifier, distance)
        }

        // A separate sink posting to the same cloud, so its batch is printed with the reporter's;
        // it posts once it holds as many events as there are identifiers.
        val sink = AnalyticsSinkFactory().create(context, cloud, bufferSize = identifiers.size)
        identifiers.forEach { (identifier, distance) ->
            sink.putEvent(ProximityAnalyticsEvent(ENTER, ESTIMOTE_LOCATION, identifier, distance, true,
                    deviceInfo.deviceUniqueId, System.currentTimeMillis()))
        }

        // Only batches that reached the cloud are listed; events left in a buffer that did not
        // fill again are not printed.
        println("\nUsage metrics that reached the cloud: ${cloud.usageMetrics}")
        cloud.eventBatches.forEachIndexed { index, batch ->
            println("Batch ${index + 1}:")
            batch.forEach { println("  ${it.eventType} ${it.identifier} ${it.expectedDistanceMeters} m, device ${it.deviceUniqueId}") }
        }
    }
}
