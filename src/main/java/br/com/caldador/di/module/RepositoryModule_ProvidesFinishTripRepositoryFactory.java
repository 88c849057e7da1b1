/*
 * Produces a FinishTripRepository by passing a Context, a TripsService and an IssueReportService
 * to RepositoryModule. The constructor and create keep the module and the three providers
 * untouched. Each get call resolves the providers in the order context, trips service, issue
 * report service, then calls the static method. The static method wraps the module call in
 * Dagger's null check. No instance is cached here, so whether repeated calls share anything
 * depends on the providers and module.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.repository.FinishTripRepository;
import br.com.caldador.service.IssueReportService;
import br.com.caldador.service.TripsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesFinishTripRepositoryFactory implements Factory<FinishTripRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TripsService> tripsServiceProvider;

  private final Provider<IssueReportService> issueReportServiceProvider;

  public RepositoryModule_ProvidesFinishTripRepositoryFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<TripsService> tripsServiceProvider,
      Provider<IssueReportService> issueReportServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tripsServiceProvider = tripsServiceProvider;
    this.issueReportServiceProvider = issueReportServiceProvider;
  }

  @Override
  public FinishTripRepository get() {
    // Builds a fresh call to the module each time, with freshly resolved dependencies.
    return providesFinishTripRepository(module, contextProvider.get(), tripsServiceProvider.get(), issueReportServiceProvider.get());
  }

  public static RepositoryModule_ProvidesFinishTripRepositoryFactory create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<TripsService> tripsServiceProvider,
      Provider<IssueReportService> issueReportServiceProvider) {
    // Equivalent to the constructor; only records its arguments.
    return new RepositoryModule_ProvidesFinishTripRepositoryFactory(module, contextProvider, tripsServiceProvider, issueReportServiceProvider);
  }

  public static FinishTripRepository providesFinishTripRepository(RepositoryModule instance,
      Context context, TripsService tripsService, IssueReportService issueReportService) {
    // A null return from the module stops with NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.providesFinishTripRepository(context, tripsService, issueReportService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
