/*
 * Fills the analyticsSink field of an AnalyticsSinkFactory from a Provider, so the factory gets
 * its sink without taking it as a constructor argument. The component calls create once and then
 * calls injectMembers for each factory it is asked to fill.
 */
package com.estimote.analytics_plugin.api;

import com.estimote.internal_plugins_api.analytics.AnalyticsSink;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsSinkFactory_MembersInjector implements MembersInjector<AnalyticsSinkFactory> {
  private final Provider<AnalyticsSink> analyticsSinkProvider;

  public AnalyticsSinkFactory_MembersInjector(Provider<AnalyticsSink> analyticsSinkProvider) {  
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
  }

  public static MembersInjector<AnalyticsSinkFactory> create(Provider<AnalyticsSink> analyticsSinkProvider) {  
      return new AnalyticsSinkFactory_MembersInjector(analyticsSinkProvider);
  }

  @Override
  public void injectMembers(AnalyticsSinkFactory instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether factories share one sink depends on
    // the provider passed to create. The component passes a cached one, so all factories share one
    // sink.
    instance.analyticsSink = analyticsSinkProvider.get();
  }
}
