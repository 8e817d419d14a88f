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
 * Reporter-level bindings. The sink comes from the parent component, not from here.
 */
@Module
@ProximityAnalyticsReporterScope
public class ProximityAnalyticsReporterModule(
        private val analyticsCloud: AnalyticsCloud,
        private val deviceInfo: DeviceInfo,
        private val heartbeatIntervalValue: Long,
        private val heartbeatIntervalUnit: TimeUnit
) {
    /**
     * Scoped, so the event factory and anything else in this graph share one timer: all event
     * timestamps come from one clock.
     */
    @Provides
    @ProximityAnalyticsReporterScope
    fun provideTimer(): Timer {
        return AndroidTimer()
    }

    @Provides
    @ProximityAnalyticsReporterScope
    fun provideAnalyticsEventFactory(timer: Timer): AnalyticsEventFactory {
        return EstimoteAnalyticsEventFactory(deviceInfo, timer)
    }

    /**
     * The interval value and unit are passed through unchanged, for example 30 and SECONDS.
     */
    @Provides
    @ProximityAnalyticsReporterScope
    fun provideAnalyticsHeartBeatGenerator(): ProximityAnalyticsHeartbeatGenerator {
        return RxProximityAnalyticsHeartbeatGenerator(heartbeatIntervalValue, heartbeatIntervalUnit)
    }

    /**
     * Scoped, so one reporter exists per subcomponent; repeated injections return the same
     * instance. AnalyticsSink is not provided here; it comes from the parent sink component that
     * this module is added to.
     */
    @Provides
    @ProximityAnalyticsReporterScope
    fun provideProximityAnalyticsReporter(
            analyticsSink: AnalyticsSink,
            analyticsEventFactory: AnalyticsEventFactory,
            proximityAnalyticsHeartbeatGenerator: ProximityAnalyticsHeartbeatGenerator
    ): ProximityAnalyticsReporter {
        // The cloud comes from the module constructor; create passes the same instance to the sink
        // module.
        return EstimoteProximityAnalyticsReporter(analyticsCloud, analyticsEventFactory, analyticsSink, proximityAnalyticsHeartbeatGenerator)
    }
}
