/*
 * Adapts ProximityAnalyticsReporterModule.provideAnalyticsEventFactory into a Factory. Each get
 * pulls a Timer from its provider, hands it to the module and turns a null result into a
 * NullPointerException. In the component the timer provider is cached, so the event factory built
 * there receives that component's single Timer.
 */
package com.estimote.analytics_plugin.dagger;

import com.estimote.internal_plugins_api.analytics.AnalyticsEventFactory;
import com.estimote.internal_plugins_api.common.Timer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProximityAnalyticsReporterModule_ProvideAnalyticsEventFactoryFactory implements Factory<AnalyticsEventFactory> {
  private final ProximityAnalyticsReporterModule module;
  private final Provider<Timer> timerProvider;

  public ProximityAnalyticsReporterModule_ProvideAnalyticsEventFactoryFactory(ProximityAnalyticsReporterModule module, Provider<Timer> timerProvider) {  
    assert module != null;
    this.module = module;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
  }

  @Override 
  public AnalyticsEventFactory get() {  
    // The timer is fetched before the module call; if the timer provider throws, the module method
    // never runs.
    return Preconditions.checkNotNull(
        module.provideAnalyticsEventFactory(timerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsEventFactory> create(ProximityAnalyticsReporterModule module, Provider<Timer> timerProvider) {  
    return new ProximityAnalyticsReporterModule_ProvideAnalyticsEventFactoryFactory(module, timerProvider);
  }
}
