/*
 * Drives reporters built by ProximityAnalyticsReporterFactory against InMemoryAnalyticsCloud and
 * checks what reaches it: enter and exit batches with their full event fields, heartbeats on a
 * virtual clock, usage metrics, a failed usage post, and the dummy reporter.
 */
package com.estimote.analytics_plugin.api

import com.estimote.analytics_plugin.common.DeviceInfo
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType.ENTER
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType.EXIT
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType.HEARTBEAT
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsPacketType.ESTIMOTE_LOCATION
import com.estimote.internal_plugins_api.cloud.analytics.AnalyticsCloud
import com.estimote.internal_plugins_api.cloud.analytics.InMemoryAnalyticsCloud
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProximityAnalyticsReporterFactoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val deviceInfo = DeviceInfo("com.example.host", "device-1", "model", "android")
    private val cloud = InMemoryAnalyticsCloud()

    /**
     * Two tests install global RxJava handlers; resetting after each keeps the test scheduler and
     * error handler from leaking into later tests.
     */
    @After
    fun resetRxJava() = RxJavaPlugins.reset()

    @Test
    fun enterAndExitArePostedWhenTheBufferIsFullAndThenLeaveIt() {
        // With size 2 and offset 0 every second event fills the buffer; the post completes at once
        // and the posted pair is deleted, so the expected result is two batches of two.
        val reporter = ProximityAnalyticsReporterFactory().create(context, deviceInfo, cloud, bufferSize = 2, bufferOffset = 0)
        // Taken before any event exists, so the timestamp the factory stamps must fall between
        // this and the time read after the posts.
        val before = System.currentTimeMillis()

        reporter.reportEnteredIdentifier("kitchen", 1.5)
        assertTrue(cloud.eventBatches.isEmpty())
        reporter.reportExitedIdentifier("kitchen", 1.5)
        reporter.reportEnteredIdentifier("desk", 3.0)
        reporter.reportExitedIdentifier("desk", 3.0)

        assertEquals(listOf(listOf(ENTER to "kitchen", EXIT to "kitchen"), listOf(ENTER to "desk", EXIT to "desk")),
                cloud.eventBatches.map { batch -> batch.map { it.eventType to it.identifier } })
        val event = cloud.eventBatches[0][0]
        // The timestamp is copied from the event itself as the one value the test can't predict;
        // isValid true and "device-1", the DeviceInfo argument used as device id, are checked
        // exactly.
        assertEquals(ProximityAnalyticsEvent(ENTER, ESTIMOTE_LOCATION, "kitchen", 1.5, true, "device-1", event.timestamp), event)
        assertTrue(event.timestamp in before..System.currentTimeMillis())
    }

    @Test
    fun heartbeatsComeEveryThirtySecondsUntilStoppedWithAnyDistance() {
        val scheduler = TestScheduler()
        // Must be set before the heartbeats start, since Observable.interval picks the computation
        // scheduler when it is called and would otherwise tick in real time.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val reporter = ProximityAnalyticsReporterFactory().create(context, deviceInfo, cloud, bufferSize = 1, bufferOffset = 0)

        reporter.startHeartbeatReportingForIdentifier("kitchen", 1.0)
        // The second start for the same identifier replaces the first heartbeat, so one heartbeat
        // ticks and it carries 2.0.
        reporter.startHeartbeatReportingForIdentifier("kitchen", 2.0)
        // The first interval tick is at 30 seconds, so none has come at 29.
        scheduler.advanceTimeBy(29, TimeUnit.SECONDS)
        assertTrue(cloud.eventBatches.isEmpty())
        // The clock is now at 60 seconds: ticks at 30 and 60, each posted alone because the buffer
        // size is 1.
        scheduler.advanceTimeBy(31, TimeUnit.SECONDS)
        // The stop carries 7.0, yet it still ends the heartbeat, since heartbeats are keyed by
        // identifier alone; five more minutes add no events.
        reporter.stopHeartbeatReportingForIdentifier("kitchen", 7.0)
        scheduler.advanceTimeBy(5, TimeUnit.MINUTES)

        assertEquals(listOf(HEARTBEAT to 2.0, HEARTBEAT to 2.0),
                cloud.eventBatches.flatten().map { it.eventType to it.expectedDistanceMeters })
    }

    @Test
    fun startMonitoringPostsTheIdentifierAndAFailedPostStaysInside() {
        ProximityAnalyticsReporterFactory().create(context, deviceInfo, cloud).reportStartMonitoringForIdentifier("kitchen")
        assertEquals(listOf("kitchen"), cloud.usageMetrics)

        val unhandled = mutableListOf<Throwable>()
        // Collects errors that reach RxJava's global handler, such as one from a subscribe with no
        // error callback; an empty list means the failed usage post was handled inside.
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        // Kotlin delegation: only postProximityUsageMetrics is overridden to fail, and every other
        // call goes to the in-memory cloud.
        val failingCloud = object : AnalyticsCloud by cloud {
            override fun postProximityUsageMetrics(identifier: String) = Completable.error(RuntimeException("offline"))
        }
        ProximityAnalyticsReporterFactory().create(context, deviceInfo, failingCloud).reportStartMonitoringForIdentifier("desk")
        assertTrue(unhandled.isEmpty())
    }

    @Test
    fun dummyReporterSendsNothing() {
        val reporter = ProximityAnalyticsReporterFactory().createDummy()

        reporter.reportStartMonitoringForIdentifier("kitchen")
        reporter.reportEnteredIdentifier("kitchen", 1.0)
        reporter.startHeartbeatReportingForIdentifier("kitchen", 1.0)
        reporter.stopHeartbeatReportingForIdentifier("kitchen", 1.0)
        reporter.reportExitedIdentifier("kitchen", 1.0)

        // The test expects no database file of this name after all five calls on the dummy.
        assertFalse(context.getDatabasePath("ESTIMOTE_PROXIMITY_ANALYTICS.db").exists())
    }
}
