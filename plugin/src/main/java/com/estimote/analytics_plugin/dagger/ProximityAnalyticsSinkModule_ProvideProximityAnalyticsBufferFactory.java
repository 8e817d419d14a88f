/*
 * Supplies the AnalyticsEventsBuffer of ProximityAnalyticsEvent by taking a
 * ProximitySQLiteInteractor from its provider and passing it to
 * ProximityAnalyticsSinkModule.provideProximityAnalyticsBuffer. A null buffer throws
 * NullPointerException. Because the component caches the interactor provider, the buffer is built
 * over the single interactor that component holds.
 */
package com.estimote.analytics_plugin.dagger;

import com.estimote.analytics_plugin.api.AnalyticsEventsBuffer;
import com.estimote.analytics_plugin.proximity.ProximitySQLiteInteractor;
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProximityAnalyticsSinkModule_ProvideProximityAnalyticsBufferFactory implements Factory<AnalyticsEventsBuffer<ProximityAnalyticsEvent>> {
  private final ProximityAnalyticsSinkModule module;
  private final Provider<ProximitySQLiteInteractor> sqliteInteractorProvider;

  public ProximityAnalyticsSinkModule_ProvideProximityAnalyticsBufferFactory(ProximityAnalyticsSinkModule module, Provider<ProximitySQLiteInteractor> sqliteInteractorProvider) {  
    assert module != null;
    this.module = module;
    assert sqliteInteractorProvider != null;
    this.sqliteInteractorProvider = sqliteInteractorProvider;
  }

  @Override 
  public AnalyticsEventsBuffer<ProximityAnalyticsEvent> get() {  
    // The interactor is requested on every get; only the DoubleCheck wrapper the component places
    // around this factory stops the module from building a second buffer.
    return Preconditions.checkNotNull(
        module.provideProximityAnalyticsBuffer(sqliteInteractorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsEventsBuffer<ProximityAnalyticsEvent>> create(ProximityAnalyticsSinkModule module, Provider<ProximitySQLiteInteractor> sqliteInteractorProvider) {  
    return new ProximityAnalyticsSinkModule_ProvideProximityAnalyticsBufferFactory(module, sqliteInteractorProvider);
  }
}
