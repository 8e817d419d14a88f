/*
 * Adapts ProximityAnalyticsReporterModule.provideTimer into a Factory of Timer. Each get calls the
 * module, and a null Timer becomes a NullPointerException with the message below.
 */
package com.estimote.analytics_plugin.dagger;

import com.estimote.internal_plugins_api.common.Timer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProximityAnalyticsReporterModule_ProvideTimerFactory implements Factory<Timer> {
  private final ProximityAnalyticsReporterModule module;

  public ProximityAnalyticsReporterModule_ProvideTimerFactory(ProximityAnalyticsReporterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public Timer get() {  
    // The component caches this factory, so one Timer exists per reporter component and is shared
    // with its event factory.
    return Preconditions.checkNotNull(
        module.provideTimer(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Timer> create(ProximityAnalyticsReporterModule module) {  
    return new ProximityAnalyticsReporterModule_ProvideTimerFactory(module);
  }
}
