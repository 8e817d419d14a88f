/*
 * Turns ProximityAnalyticsReporterModule.provideProximityAnalyticsReporter into a Factory of
 * ProximityAnalyticsReporter. Each get resolves the AnalyticsSink, the AnalyticsEventFactory and
 * the heartbeat generator from their providers, calls the module with them and rejects a null
 * result. Dependencies are held as providers rather than values, so none of them is built until
 * the first get.
 */
package com.estimote.analytics_plugin.dagger;

import com.estimote.analytics_plugin.proximity.ProximityAnalyticsHeartbeatGenerator;
import com.estimote.internal_plugins_api.analytics.AnalyticsEventFactory;
import com.estimote.internal_plugins_api.analytics.AnalyticsSink;
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProximityAnalyticsReporterModule_ProvideProximityAnalyticsReporterFactory implements Factory<ProximityAnalyticsReporter> {
  private final ProximityAnalyticsReporterModule module;
  /**
   * In the component this is the parent's cached dispatcher provider, so the reporter shares the
   * sink rather than owning its own.
   */
  private final Provider<AnalyticsSink> analyticsSinkProvider;
  private final Provider<AnalyticsEventFactory> analyticsEventFactoryProvider;
  private final Provider<ProximityAnalyticsHeartbeatGenerator> proximityAnalyticsHeartbeatGeneratorProvider;

  /**
   * Each assert checks its argument only when JVM assertions are enabled; otherwise a null
   * provider is stored and fails at the first get.
   */
  public ProximityAnalyticsReporterModule_ProvideProximityAnalyticsReporterFactory(ProximityAnalyticsReporterModule module, Provider<AnalyticsSink> analyticsSinkProvider, Provider<AnalyticsEventFactory> analyticsEventFactoryProvider, Provider<ProximityAnalyticsHeartbeatGenerator> proximityAnalyticsHeartbeatGeneratorProvider) {  
    assert module != null;
    this.module = module;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert analyticsEventFactoryProvider != null;
    this.analyticsEventFactoryProvider = analyticsEventFactoryProvider;
    assert proximityAnalyticsHeartbeatGeneratorProvider != null;
    this.proximityAnalyticsHeartbeatGeneratorProvider = proximityAnalyticsHeartbeatGeneratorProvider;
  }

  @Override 
  public ProximityAnalyticsReporter get() {  
    // Java evaluates arguments left to right, so the sink is resolved first, then the event
    // factory, then the heartbeat generator. If one of them throws, the rest and the module call
    // are skipped.
    return Preconditions.checkNotNull(
        module.provideProximityAnalyticsReporter(analyticsSinkProvider.get(), analyticsEventFactoryProvider.get(), proximityAnalyticsHeartbeatGeneratorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProximityAnalyticsReporter> create(ProximityAnalyticsReporterModule module, Provider<AnalyticsSink> analyticsSinkProvider, Provider<AnalyticsEventFactory> analyticsEventFactoryProvider, Provider<ProximityAnalyticsHeartbeatGenerator> proximityAnalyticsHeartbeatGeneratorProvider) {  
    return new ProximityAnalyticsReporterModule_ProvideProximityAnalyticsReporterFactory(module, analyticsSinkProvider, analyticsEventFactoryProvider, proximityAnalyticsHeartbeatGeneratorProvider);
  }
}
