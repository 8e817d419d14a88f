/*
 * Assembles a proximity analytics reporter in two steps. It builds the sink graph from the
 * context, cloud and buffer settings, then extends that graph with a reporter subcomponent that
 * carries the device info and heartbeat interval. The subcomponent injects the reporter into this
 * factory, and create returns it. Each create call builds a new graph, so each reporter gets its
 * own sink and buffer.
 */
package com.estimote.analytics_plugin.api

import android.content.Context
import com.estimote.analytics_plugin.common.DeviceInfo
import com.estimote.analytics_plugin.dagger.AnalyticsSinkModule
import com.estimote.analytics_plugin.dagger.DaggerAnalyticsSinkComponent
import com.estimote.analytics_plugin.dagger.ProximityAnalyticsReporterModule
import com.estimote.analytics_plugin.dagger.ProximityAnalyticsSinkModule
import com.estimote.analytics_plugin.proximity.DummyProximityAnalyticsReporter
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsReporter
import com.estimote.internal_plugins_api.cloud.analytics.AnalyticsCloud
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProximityAnalyticsReporterFactory {

    @Inject
    internal lateinit var proximityAnalyticsReporter: ProximityAnalyticsReporter

    /**
     * These defaults differ from AnalyticsSinkFactory's: a buffer of 10 with offset 2, and a
     * heartbeat every 30 seconds.
     */
    fun create(
            context: Context,
            deviceInfo: DeviceInfo,
            analyticsCloud: AnalyticsCloud,
            bufferSize: Int = 10,
            bufferOffset: Int = 2,
            heartbeatIntervalValue: Long = 30,
            heartbeatIntervalUnit: TimeUnit = TimeUnit.SECONDS
    ): ProximityAnalyticsReporter {

        // The sink component comes first because the reporter subcomponent draws its AnalyticsSink
        // from it.
        DaggerAnalyticsSinkComponent
                .builder()
                .analyticsSinkModule(AnalyticsSinkModule())
                .proximityAnalyticsSinkModule(ProximityAnalyticsSinkModule(context, analyticsCloud, bufferSize, bufferOffset))
                .build()
                .plus(ProximityAnalyticsReporterModule(
                        analyticsCloud,
                        deviceInfo,
                        heartbeatIntervalValue,
                        heartbeatIntervalUnit
                ))
                .inject(this)

        return proximityAnalyticsReporter
    }

    /**
     * Builds no Dagger graph and needs no context or cloud, because the reporter comes straight
     * from its constructor.
     */
    fun createDummy(): ProximityAnalyticsReporter {
        return DummyProximityAnalyticsReporter()
    }
}
