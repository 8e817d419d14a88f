/*
 * Checks the SQLite-backed buffer on its own, its trimming at size plus offset and its
 * delete-from-event, and then the sink keeping events through a failed post.
 */
package com.estimote.analytics_plugin.proximity

import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType.HEARTBEAT
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsPacketType.ESTIMOTE_LOCATION
import com.estimote.internal_plugins_api.cloud.analytics.AnalyticsCloud
import com.estimote.internal_plugins_api.cloud.analytics.InMemoryAnalyticsCloud
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProximityAnalyticsBufferingTest {

    /**
     * All five share timestamp 1000 and differ only by identifier id1 to id5 and distance 0.5 to
     * 2.5, which is enough for the delete to match a single row.
     */
    private val events = (1..5).map { ProximityAnalyticsEvent(HEARTBEAT, ESTIMOTE_LOCATION, "id$it", 0.5 * it, true, "device-1", 1000L) }

    private fun newBuffer(bufferSize: Int, bufferOffset: Int) = ProximityAnalyticsEventsBuffer(bufferSize, bufferOffset,
            ProximitySQLiteInteractor(RuntimeEnvironment.getApplication(), "test.db", null, 1))

    @Test
    fun isFullAtSizeAndDropsTheOldestPastSizePlusOffset() {
        // Holds at most 3. The 3rd add finds 2 stored, so 2 - 3 + 1 = 0 deletions; the 4th and 5th
        // each find 3 and delete one, leaving events 3 to 5. A negative repeat count runs zero
        // times.
        val buffer = newBuffer(bufferSize = 2, bufferOffset = 1)

        buffer.addEvent(events[0])
        assertFalse(buffer.isFull())
        buffer.addEvent(events[1])
        assertTrue(buffer.isFull())
        events.drop(2).forEach { buffer.addEvent(it) }

        assertEquals(events.takeLast(3), buffer.getAllEvents())
    }

    @Test
    fun deletingFromAnEventDropsItAndEveryOlderOne() {
        val buffer = newBuffer(bufferSize = 5, bufferOffset = 0)
        events.forEach { buffer.addEvent(it) }

        // Matches the third row, so rows 1 to 3 go and events 4 and 5 stay.
        buffer.deleteOldEventsStartingFrom(events[2])

        assertEquals(events.takeLast(2), buffer.getAllEvents())
    }

    @Test
    fun aFailedPostKeepsTheEventsForTheNextFullBuffer() {
        val cloud = InMemoryAnalyticsCloud()
        var online = false
        val flakyCloud = object : AnalyticsCloud by cloud {
            override fun postProximityAnalyticsEvents(events: List<ProximityAnalyticsEvent>) =
                    if (online) cloud.postProximityAnalyticsEvents(events) else Completable.error(RuntimeException("offline"))
        }
        // Offline, the second event fills the buffer, the post fails and both stay. Online, the
        // third add finds 2 stored, 2 - 4 + 1 = -1, so nothing is dropped; 3 reach size 2, all
        // three post as one batch and then are deleted.
        val buffer = newBuffer(bufferSize = 2, bufferOffset = 2)
        val sink = ProximityAnalyticsSink(flakyCloud, buffer)

        events.take(2).forEach { sink.putEvent(it) }
        online = true
        sink.putEvent(events[2])

        assertEquals(listOf(events.take(3)), cloud.eventBatches)
        assertEquals(emptyList<ProximityAnalyticsEvent>(), buffer.getAllEvents())
    }
}
