/*
 * Exposes ProximityAnalyticsReporterModule.provideAnalyticsHeartBeatGenerator as a Factory with no
 * dependencies of its own. Each get calls the module and throws NullPointerException if it returns
 * null.
 */
package com.estimote.analytics_plugin.dagger;

import com.estimote.analytics_plugin.proximity.ProximityAnalyticsHeartbeatGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProximityAnalyticsReporterModule_ProvideAnalyticsHeartBeatGeneratorFactory implements Factory<ProximityAnalyticsHeartbeatGenerator> {
  private final ProximityAnalyticsReporterModule module;

  public ProximityAnalyticsReporterModule_ProvideAnalyticsHeartBeatGeneratorFactory(ProximityAnalyticsReporterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public ProximityAnalyticsHeartbeatGenerator get() {  
    // Without a caching wrapper this would call the module again on every get; the component adds
    // DoubleCheck so the method runs once per reporter component.
    return Preconditions.checkNotNull(
        module.provideAnalyticsHeartBeatGenerator(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProximityAnalyticsHeartbeatGenerator> create(ProximityAnalyticsReporterModule module) {  
    return new ProximityAnalyticsReporterModule_ProvideAnalyticsHeartBeatGeneratorFactory(module);
  }
}
