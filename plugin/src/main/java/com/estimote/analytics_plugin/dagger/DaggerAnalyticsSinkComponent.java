/*
 * Builds and holds the object graph for analytics: a SQLite interactor feeds an event buffer, the
 * buffer feeds a ProximityAnalyticsSink, and that sink feeds the AnalyticsSink dispatcher injected
 * into AnalyticsSinkFactory. Each link is wrapped in DoubleCheck, so one component creates each
 * object at most once and shares it. Callers get a component from Builder, which requires a
 * ProximityAnalyticsSinkModule, and then call inject or plus. The child component made by plus
 * reuses the parent's dispatcher provider, so reporters and sink factories write into the same
 * sink.
 */
package com.estimote.analytics_plugin.dagger;

import com.estimote.analytics_plugin.api.AnalyticsEventsBuffer;
import com.estimote.analytics_plugin.api.AnalyticsSinkFactory;
import com.estimote.analytics_plugin.api.AnalyticsSinkFactory_MembersInjector;
import com.estimote.analytics_plugin.api.ProximityAnalyticsReporterFactory;
import com.estimote.analytics_plugin.api.ProximityAnalyticsReporterFactory_MembersInjector;
import com.estimote.analytics_plugin.proximity.ProximityAnalyticsHeartbeatGenerator;
import com.estimote.analytics_plugin.proximity.ProximityAnalyticsSink;
import com.estimote.analytics_plugin.proximity.ProximitySQLiteInteractor;
import com.estimote.internal_plugins_api.analytics.AnalyticsEventFactory;
import com.estimote.internal_plugins_api.analytics.AnalyticsSink;
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent;
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsReporter;
import com.estimote.internal_plugins_api.common.Timer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAnalyticsSinkComponent implements AnalyticsSinkComponent {
  /**
   * These provider fields are assigned only in initialize; they stay null until the constructor
   * has run it, so inject and plus depend on construction finishing first.
   */
  private Provider<ProximitySQLiteInteractor> provideProximityAnalyticsSQLiteInteractorProvider;
  private Provider<AnalyticsEventsBuffer<ProximityAnalyticsEvent>> provideProximityAnalyticsBufferProvider;
  private Provider<ProximityAnalyticsSink> provideProximityAnalyticsSinkProvider;
  private Provider<AnalyticsSink> provideAnalyticsSinkDispatcherProvider;
  private MembersInjector<AnalyticsSinkFactory> analyticsSinkFactoryMembersInjector;

  /**
   * Only Builder.build calls this private constructor, so the builder is never null here; the
   * assert itself runs only when JVM assertions are enabled.
   */
  private DaggerAnalyticsSinkComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters because each provider is built from fields set on earlier
   * lines. For example, the buffer provider takes
   * provideProximityAnalyticsSQLiteInteractorProvider, so moving it above that line would pass
   * null and fail at the first get.
   */
  private void initialize(final Builder builder) {  

    this.provideProximityAnalyticsSQLiteInteractorProvider = DoubleCheck.provider(ProximityAnalyticsSinkModule_ProvideProximityAnalyticsSQLiteInteractorFactory.create(builder.proximityAnalyticsSinkModule));

    this.provideProximityAnalyticsBufferProvider = DoubleCheck.provider(ProximityAnalyticsSinkModule_ProvideProximityAnalyticsBufferFactory.create(builder.proximityAnalyticsSinkModule, provideProximityAnalyticsSQLiteInteractorProvider));

    this.provideProximityAnalyticsSinkProvider = DoubleCheck.provider(ProximityAnalyticsSinkModule_ProvideProximityAnalyticsSinkFactory.create(builder.proximityAnalyticsSinkModule, provideProximityAnalyticsBufferProvider));

    // Kept as a field rather than a local because the child component's reporter provider reads it
    // too.
    this.provideAnalyticsSinkDispatcherProvider = DoubleCheck.provider(AnalyticsSinkModule_ProvideAnalyticsSinkDispatcherFactory.create(builder.analyticsSinkModule, provideProximityAnalyticsSinkProvider));

    // The injector itself is not cached, but it pulls from the cached dispatcher provider, so
    // every injected AnalyticsSinkFactory gets the same sink.
    this.analyticsSinkFactoryMembersInjector = AnalyticsSinkFactory_MembersInjector.create(provideAnalyticsSinkDispatcherProvider);
  }

  /**
   * Each call fills the given factory's analyticsSink field; the component keeps no reference to
   * the factory.
   */
  @Override
  public void inject(AnalyticsSinkFactory analyticsSinkFactory) {  
    analyticsSinkFactoryMembersInjector.injectMembers(analyticsSinkFactory);
  }

  /**
   * Each call builds a fresh child with its own cached timer, event factory, heartbeat generator
   * and reporter, while the sink is still the parent's single instance.
   */
  @Override
  public ProximityAnalyticsReporterComponent plus(ProximityAnalyticsReporterModule proximityAnalyticsReporterModule) {  
    return new ProximityAnalyticsReporterComponentImpl(proximityAnalyticsReporterModule);
  }

  public static final class Builder {
    private ProximityAnalyticsSinkModule proximityAnalyticsSinkModule;
    private AnalyticsSinkModule analyticsSinkModule;

    private Builder() {  
    }

    /**
     * A missing ProximityAnalyticsSinkModule throws IllegalStateException, since no default exists
     * for it. A missing AnalyticsSinkModule is replaced by one built with its no-argument
     * constructor.
     */
    public AnalyticsSinkComponent build() {  
      if (proximityAnalyticsSinkModule == null) {
        throw new IllegalStateException(ProximityAnalyticsSinkModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsSinkModule == null) {
        this.analyticsSinkModule = new AnalyticsSinkModule();
      }
      return new DaggerAnalyticsSinkComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once, not later at build.
     */
    public Builder analyticsSinkModule(AnalyticsSinkModule analyticsSinkModule) {  
      this.analyticsSinkModule = Preconditions.checkNotNull(analyticsSinkModule);
      return this;
    }

    public Builder proximityAnalyticsSinkModule(ProximityAnalyticsSinkModule proximityAnalyticsSinkModule) {  
      this.proximityAnalyticsSinkModule = Preconditions.checkNotNull(proximityAnalyticsSinkModule);
      return this;
    }
  }

  /**
   * Declared as an inner, non-static class so it can read the parent's
   * provideAnalyticsSinkDispatcherProvider field.
   */
  private final class ProximityAnalyticsReporterComponentImpl implements ProximityAnalyticsReporterComponent {
    private final ProximityAnalyticsReporterModule proximityAnalyticsReporterModule;
    private Provider<Timer> provideTimerProvider;
    private Provider<AnalyticsEventFactory> provideAnalyticsEventFactoryProvider;
    private Provider<ProximityAnalyticsHeartbeatGenerator> provideAnalyticsHeartBeatGeneratorProvider;
    private Provider<ProximityAnalyticsReporter> provideProximityAnalyticsReporterProvider;
    private MembersInjector<ProximityAnalyticsReporterFactory> proximityAnalyticsReporterFactoryMembersInjector;

    private ProximityAnalyticsReporterComponentImpl(ProximityAnalyticsReporterModule proximityAnalyticsReporterModule) {  

      this.proximityAnalyticsReporterModule = Preconditions.checkNotNull(proximityAnalyticsReporterModule);
      initialize();
    }

    /**
     * The timer is set up before the event factory because the event factory provider takes the
     * timer provider. The reporter comes last because it needs the sink, event factory and
     * heartbeat providers already assigned.
     */
    private void initialize() {  

      this.provideTimerProvider = DoubleCheck.provider(ProximityAnalyticsReporterModule_ProvideTimerFactory.create(proximityAnalyticsReporterModule));

      this.provideAnalyticsEventFactoryProvider = DoubleCheck.provider(ProximityAnalyticsReporterModule_ProvideAnalyticsEventFactoryFactory.create(proximityAnalyticsReporterModule, provideTimerProvider));

      this.provideAnalyticsHeartBeatGeneratorProvider = DoubleCheck.provider(ProximityAnalyticsReporterModule_ProvideAnalyticsHeartBeatGeneratorFactory.create(proximityAnalyticsReporterModule));

      // Uses the parent's dispatcher provider, so events from reporters go into the same cached
      // AnalyticsSink the parent injects into AnalyticsSinkFactory.
      this.provideProximityAnalyticsReporterProvider = DoubleCheck.provider(ProximityAnalyticsReporterModule_ProvideProximityAnalyticsReporterFactory.create(proximityAnalyticsReporterModule, provideAnalyticsSinkDispatcherProvider, provideAnalyticsEventFactoryProvider, provideAnalyticsHeartBeatGeneratorProvider));

      this.proximityAnalyticsReporterFactoryMembersInjector = ProximityAnalyticsReporterFactory_MembersInjector.create(provideProximityAnalyticsReporterProvider);
    }

    @Override
    public void inject(ProximityAnalyticsReporterFactory proximityAnalyticsReporterFactory) {  
      proximityAnalyticsReporterFactoryMembersInjector.injectMembers(proximityAnalyticsReporterFactory);
    }
  }
}
