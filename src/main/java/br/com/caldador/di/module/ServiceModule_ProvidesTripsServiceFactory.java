/*
 * Supplies a TripsService by passing an Android Context, a GrowService and an IssueReportService
 * to ServiceModule.providesTripsService. A TripsService can therefore only be built where the
 * graph can also resolve an IssueReportService. All three dependencies are resolved inside get(),
 * in that order, and not at construction. A null from the module becomes a NullPointerException.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.IssueReportService;
import br.com.caldador.service.TripsService;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesTripsServiceFactory implements Factory<TripsService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  /**
   * Holds the IssueReportService dependency as a Provider, so it is not built until get() runs.
   */
  private final Provider<IssueReportService> issueReportServiceProvider;

  public ServiceModule_ProvidesTripsServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<IssueReportService> issueReportServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
    this.issueReportServiceProvider = issueReportServiceProvider;
  }

  /**
   * The arguments are resolved left to right: Context, GrowService, IssueReportService. The module
   * method is called again on each invocation, because nothing is cached here.
   */
  @Override
  public TripsService get() {
    return providesTripsService(module, contextProvider.get(), growServiceProvider.get(), issueReportServiceProvider.get());
  }

  public static ServiceModule_ProvidesTripsServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<IssueReportService> issueReportServiceProvider) {
    return new ServiceModule_ProvidesTripsServiceFactory(module, contextProvider, growServiceProvider, issueReportServiceProvider);
  }

  /**
   * Static form for callers that already hold all three dependencies, with the same null check as
   * get().
   */
  public static TripsService providesTripsService(ServiceModule instance, Context context,
      GrowService growService, IssueReportService issueReportService) {
    return Preconditions.checkNotNull(instance.providesTripsService(context, growService, issueReportService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
