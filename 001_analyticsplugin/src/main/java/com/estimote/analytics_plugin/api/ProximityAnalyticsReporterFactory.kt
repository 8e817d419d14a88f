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

    /**
     * Set only by inject inside create; reading it before the first create throws, as lateinit
     * does.
     */
    @Inject
    internal lateinit var proximityAnalyticsReporter: ProximityAnalyticsReporter
    /**
     * Defaults give a buffer of 10 with offset 2 and a heartbeat every 30 seconds.
     */
    fun create(context: Context, deviceInfo: DeviceInfo, analyticsCloud: AnalyticsCloud,
               bufferSize: Int = 10, bufferOffset: Int = 2, heartbeatIntervalValue: Long = 30,
               heartbeatIntervalUnit: TimeUnit = TimeUnit.SECONDS): ProximityAnalyticsReporter {

        // A fresh component is built on every call, so scoped objects are never shared between
        // reporters from separate create calls. The sink component comes first because the
        // reporter subcomponent draws its AnalyticsSink from it.
        DaggerAnalyticsSinkComponent.builder()
                .analyticsSinkModule(AnalyticsSinkModule())
                .proximityAnalyticsSinkModule(ProximityAnalyticsSinkModule(context, analyticsCloud, bufferSize, bufferOffset))
                .build()
                .plus(ProximityAnalyticsReporterModule(analyticsCloud, deviceInfo, heartbeatIntervalValue, heartbeatIntervalUnit))
                .inject(this)
        return proximityAnalyticsReporter
    }

    /**
     * Takes no context or cloud.
     */
    fun createDummy(): ProximityAnalyticsReporter = DummyProximityAnalyticsReporter()
}
