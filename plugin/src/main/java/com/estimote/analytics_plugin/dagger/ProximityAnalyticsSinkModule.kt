/*
 * Provides the persistent proximity pipeline: an SQLite interactor, a buffer over it sized by
 * bufferSize and bufferOffset, and a sink that pairs the buffer with the analytics cloud. Each
 * binding is singleton-scoped, so within one component graph the interactor, buffer and sink are
 * each created once and shared.
 */
package com.estimote.analytics_plugin.dagger

import android.content.Context
import com.estimote.analytics_plugin.api.AnalyticsEventsBuffer
import com.estimote.analytics_plugin.proximity.ProximityAnalyticsEventsBuffer
import com.estimote.analytics_plugin.proximity.ProximityAnalyticsSink
import com.estimote.analytics_plugin.proximity.ProximitySQLiteInteractor
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import com.estimote.internal_plugins_api.cloud.analytics.AnalyticsCloud
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ProximityAnalyticsSinkModule(
        private val context: Context,
        private val analyticsCloud: AnalyticsCloud,
        private val bufferSize: Int,
        private val bufferOffset: Int
) {

    @Provides
    @Singleton
    fun provideProximityAnalyticsSQLiteInteractor(): ProximitySQLiteInteractor {
        // The file name and version 1 are fixed, so every graph built by either factory passes the
        // same database name.
        return ProximitySQLiteInteractor(context,
                "ESTIMOTE_PROXIMITY_ANALYTICS.db",
                null,
                1)
    }

    @Provides
    @Singleton
    fun provideProximityAnalyticsBuffer(sqliteInteractor: ProximitySQLiteInteractor): AnalyticsEventsBuffer<ProximityAnalyticsEvent> {
        return ProximityAnalyticsEventsBuffer(bufferSize, bufferOffset, sqliteInteractor)
    }

    @Provides
    @Singleton
    fun provideProximityAnalyticsSink(buffer: AnalyticsEventsBuffer<ProximityAnalyticsEvent>): ProximityAnalyticsSink {
        return ProximityAnalyticsSink(analyticsCloud, buffer)
    }
}
