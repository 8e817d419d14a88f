/*
 * Adapts AnalyticsSinkModule.provideAnalyticsSinkDispatcher into a Factory of AnalyticsSink. Each
 * get first obtains a ProximityAnalyticsSink from its provider, passes it to the module and
 * rejects a null result. No caching happens here; the component wraps this factory so one
 * dispatcher is reused.
 */
package com.estimote.analytics_plugin.dagger;

import com.estimote.analytics_plugin.proximity.ProximityAnalyticsSink;
import com.estimote.internal_plugins_api.analytics.AnalyticsSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsSinkModule_ProvideAnalyticsSinkDispatcherFactory implements Factory<AnalyticsSink> {
  private final AnalyticsSinkModule module;
  private final Provider<ProximityAnalyticsSink> proximityAnalyticsSinkProvider;

  public AnalyticsSinkModule_ProvideAnalyticsSinkDispatcherFactory(AnalyticsSinkModule module, Provider<ProximityAnalyticsSink> proximityAnalyticsSinkProvider) {  
    assert module != null;
    this.module = module;
    assert proximityAnalyticsSinkProvider != null;
    this.proximityAnalyticsSinkProvider = proximityAnalyticsSinkProvider;
  }

  @Override 
  public AnalyticsSink get() {  
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null sink.
    return Preconditions.checkNotNull(
        module.provideAnalyticsSinkDispatcher(proximityAnalyticsSinkProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsSink> create(AnalyticsSinkModule module, Provider<ProximityAnalyticsSink> proximityAnalyticsSinkProvider) {  
    return new AnalyticsSinkModule_ProvideAnalyticsSinkDispatcherFactory(module, proximityAnalyticsSinkProvider);
  }
}
