/*
 * Produces the ProximityAnalyticsSink by pulling the event buffer from its provider and passing it
 * to ProximityAnalyticsSinkModule.provideProximityAnalyticsSink, refusing a null sink. It links
 * the buffer stage to the dispatcher stage of the component's chain and relies on the component's
 * caching for one buffer and one sink per component.
 */
package com.estimote.analytics_plugin.dagger;

import com.estimote.analytics_plugin.api.AnalyticsEventsBuffer;
import com.estimote.analytics_plugin.proximity.ProximityAnalyticsSink;
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProximityAnalyticsSinkModule_ProvideProximityAnalyticsSinkFactory implements Factory<ProximityAnalyticsSink> {
  private final ProximityAnalyticsSinkModule module;
  private final Provider<AnalyticsEventsBuffer<ProximityAnalyticsEvent>> bufferProvider;

  public ProximityAnalyticsSinkModule_ProvideProximityAnalyticsSinkFactory(ProximityAnalyticsSinkModule module, Provider<AnalyticsEventsBuffer<ProximityAnalyticsEvent>> bufferProvider) {  
    assert module != null;
    this.module = module;
    assert bufferProvider != null;
    this.bufferProvider = bufferProvider;
  }

  @Override 
  public ProximityAnalyticsSink get() {  
    // The buffer is requested before the module runs, so if building the buffer or its interactor
    // throws, provideProximityAnalyticsSink is never called.
    return Preconditions.checkNotNull(
        module.provideProximityAnalyticsSink(bufferProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProximityAnalyticsSink> create(ProximityAnalyticsSinkModule module, Provider<AnalyticsEventsBuffer<ProximityAnalyticsEvent>> bufferProvider) {  
    return new ProximityAnalyticsSinkModule_ProvideProximityAnalyticsSinkFactory(module, bufferProvider);
  }
}
