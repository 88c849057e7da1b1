/*
 * Supplies TripsService objects to Dagger from three providers: a Context, a GrowService and an
 * IssueReportService. get resolves them in that order and newInstance forwards them to the service
 * constructor, so a TripsService always receives an IssueReportService built or held elsewhere
 * rather than creating one itself.
 */
package br.com.caldador.service;

import android.content.Context;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripsService_Factory implements Factory<TripsService> {
  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  /**
   * The IssueReportService handed to each TripsService is whatever this provider returns at the
   * time get runs.
   */
  private final Provider<IssueReportService> issueReportServiceProvider;

  public TripsService_Factory(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<IssueReportService> issueReportServiceProvider) {
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
    this.issueReportServiceProvider = issueReportServiceProvider;
  }

  @Override
  public TripsService get() {
    // Every call yields a new TripsService; the three dependencies are fetched anew each time, not
    // stored by the factory.
    return newInstance(contextProvider.get(), growServiceProvider.get(), issueReportServiceProvider.get());
  }

  public static TripsService_Factory create(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider,
      Provider<IssueReportService> issueReportServiceProvider) {
    return new TripsService_Factory(contextProvider, growServiceProvider, issueReportServiceProvider);
  }

  /**
   * Lets a caller that already has all three dependencies build a TripsService directly, skipping
   * the providers.
   */
  public static TripsService newInstance(Context context, GrowService growService,
      IssueReportService issueReportService) {
    return new TripsService(context, growService, issueReportService);
  }
}
