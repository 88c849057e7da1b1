/*
 * Supplies an IssueReportService by handing an Android Context and a GrowService to
 * ServiceModule.providesIssueReportService. Both come from Providers and are resolved only inside
 * get(), so the constructor has no side effects and only holds the references. A null result from
 * the module becomes a NullPointerException rather than reaching the caller.
 */
package br.com.caldador.di.module;

import android.content.Context;

import br.com.caldador.service.IssueReportService;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesIssueReportServiceFactory implements Factory<IssueReportService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public ServiceModule_ProvidesIssueReportServiceFactory(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the Context is fetched before the GrowService on
   * every call, and the module method runs anew each time.
   */
  @Override
  public IssueReportService get() {
    return providesIssueReportService(module, contextProvider.get(), growServiceProvider.get());
  }

  public static ServiceModule_ProvidesIssueReportServiceFactory create(
      ServiceModule module, Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new ServiceModule_ProvidesIssueReportServiceFactory(module, contextProvider, growServiceProvider);
  }

  /**
   * Static form for callers that already have both dependencies, with the same non-null rule as
   * get().
   */
  public static IssueReportService providesIssueReportService(ServiceModule instance, Context context,
      GrowService growService) {
    return Preconditions.checkNotNull(instance.providesIssueReportService(context, growService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
