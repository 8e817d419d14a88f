/*
 * Checks that a sink from AnalyticsSinkFactory with its default sizes keeps 39 events unposted and
 * posts all 40, in the order added, as one batch when the fortieth arrives.
 */
package com.estimote.analytics_plugin.api

import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType.ENTER
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsPacketType.ESTIMOTE_LOCATION
import com.estimote.internal_plugins_api.cloud.analytics.InMemoryAnalyticsCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsSinkFactoryTest {

    @Test
    fun standaloneSinkPostsItsFortyEventsWhenFull() {
        val cloud = InMemoryAnalyticsCloud()
        val sink = AnalyticsSinkFactory().create(RuntimeEnvironment.getApplication(), cloud)
        val events = (1..40).map { ProximityAnalyticsEvent(ENTER, ESTIMOTE_LOCATION, "id$it", 1.0, true, "device-1", it.toLong()) }

        events.take(39).forEach { sink.putEvent(it) }
        assertTrue(cloud.eventBatches.isEmpty())
        // InMemoryAnalyticsCloud's Completable.fromAction runs on the subscribing thread, so the
        // batch is recorded before putEvent returns and the assertion needs no waiting.
        sink.putEvent(events.last())

        assertEquals(listOf(events), cloud.eventBatches)
    }
}
