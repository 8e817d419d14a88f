/*
 * Fills the proximityAnalyticsReporter field of a ProximityAnalyticsReporterFactory from a
 * Provider. The reporter component builds this once with create and then calls injectMembers for
 * each factory instance handed to its inject method.
 */
package com.estimote.analytics_plugin.api;

import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProximityAnalyticsReporterFactory_MembersInjector implements MembersInjector<ProximityAnalyticsReporterFactory> {
  private final Provider<ProximityAnalyticsReporter> proximityAnalyticsReporterProvider;

  public ProximityAnalyticsReporterFactory_MembersInjector(Provider<ProximityAnalyticsReporter> proximityAnalyticsReporterProvider) {  
    assert proximityAnalyticsReporterProvider != null;
    this.proximityAnalyticsReporterProvider = proximityAnalyticsReporterProvider;
  }

  public static MembersInjector<ProximityAnalyticsReporterFactory> create(Provider<ProximityAnalyticsReporter> proximityAnalyticsReporterProvider) {  
      return new ProximityAnalyticsReporterFactory_MembersInjector(proximityAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(ProximityAnalyticsReporterFactory instance) {  
    // Rejecting a null instance first gives an explicit message instead of a bare
    // NullPointerException from the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls from the provider. Because the component wraps it in DoubleCheck, every
    // factory injected by one component receives the same reporter.
    instance.proximityAnalyticsReporter = proximityAnalyticsReporterProvider.get();
  }
}
