/*
 * Exposes ProximityAnalyticsSinkModule.provideProximityAnalyticsSQLiteInteractor as a Factory with
 * no dependencies of its own. It sits at the start of the component's sink chain and feeds the
 * event buffer.
 */
package com.estimote.analytics_plugin.dagger;

import com.estimote.analytics_plugin.proximity.ProximitySQLiteInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProximityAnalyticsSinkModule_ProvideProximityAnalyticsSQLiteInteractorFactory implements Factory<ProximitySQLiteInteractor> {
  private final ProximityAnalyticsSinkModule module;

  public ProximityAnalyticsSinkModule_ProvideProximityAnalyticsSQLiteInteractorFactory(
      ProximityAnalyticsSinkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public ProximitySQLiteInteractor get() {  
    // A null interactor fails here with NullPointerException, before any buffer is built over it.
    return Preconditions.checkNotNull(
        module.provideProximityAnalyticsSQLiteInteractor(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProximitySQLiteInteractor> create(ProximityAnalyticsSinkModule module) {  
    return new ProximityAnalyticsSinkModule_ProvideProximityAnalyticsSQLiteInteractorFactory(module);
  }
}
