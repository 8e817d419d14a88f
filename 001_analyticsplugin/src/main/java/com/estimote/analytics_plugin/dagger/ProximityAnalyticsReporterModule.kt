package com.estimote.analytics_plugin.dagger

import com.estimote.analytics_plugin.api.EstimoteAnalyticsEventFactory
import com.estimote.analytics_plugin.common.AndroidTimer
import com.estimote.analytics_plugin.common.DeviceInfo
import com.estimote.analytics_plugin.proximity.EstimoteProximityAnalyticsReporter
import com.estimote.analytics_plugin.proximity.ProximityAnalyticsHeartbeatGenerator
import com.estimote.analytics_plugin.proximity.RxProximityAnalyticsHeartbeatGenerator
import com.estimote.internal_plugins_api.analytics.AnalyticsEventFactory
import com.estimote.internal_plugins_api.analytics.AnalyticsSink
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsReporter
import com.estimote.internal_plugins_api.cloud.analytics.AnalyticsCloud
import com.estimote.internal_plugins_api.common.Timer

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

/**
 * Every provider shares one scope, so one component instance holds one timer, factory, heartbeat
 * generator and reporter.
 */
@Module
@ProximityAnalyticsReporterScope
internal class ProximityAnalyticsReporterModule(private val analyticsCloud: AnalyticsCloud,
                                                private val deviceGeneralInfo: DeviceInfo,
                                                private val heartbeatIntervalValue: Long,
                                                private val heartbeatIntervalUnit: TimeUnit) {

    /**
     * This single timer is injected into the event factory, so all event timestamps come from one
     * clock.
     */
    @Provides
    @ProximityAnalyticsReporterScope
    fun provideTimer(): Timer = AndroidTimer()

    @Provides
    @ProximityAnalyticsReporterScope
    fun provideAnalyticsEventFactory(timer: Timer): AnalyticsEventFactory = EstimoteAnalyticsEventFactory(deviceGeneralInfo, timer)

    /**
     * Heartbeat spacing uses the interval passed to create, 30 seconds unless overridden.
     */
    @Provides
    @ProximityAnalyticsReporterScope
    fun provideAnalyticsHeartBeatGenerator(): ProximityAnalyticsHeartbeatGenerator = RxProximityAnalyticsHeartbeatGenerator(heartbeatIntervalValue, heartbeatIntervalUnit)

    /**
     * AnalyticsSink is not provided here; it comes from the parent sink component that this module
     * is added to.
     */
    @Provides
    @ProximityAnalyticsReporterScope
    fun provideProximityAnalyticsReporter(analyticsSink: AnalyticsSink,
                                          analyticsEventFactory: AnalyticsEventFactory,
                                          proximityAnalyticsHeartbeatGenerator: ProximityAnalyticsHeartbeatGenerator): ProximityAnalyticsReporter {
        // The cloud comes from the module constructor; create passes the same instance to the sink
        // module.
        return EstimoteProximityAnalyticsReporter(
                analyticsCloud,
                analyticsEventFactory,
                analyticsSink,
                proximityAnalyticsHeartbeatGenerator)
    }
}
