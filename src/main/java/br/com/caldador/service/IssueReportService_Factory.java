/*
 * Supplies IssueReportService objects to Dagger: get reads a Context and then a GrowService from
 * the two stored providers and hands them to newInstance, which calls the service constructor.
 */
package br.com.caldador.service;

import android.content.Context;

import com.selrabex.remote.GrowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueReportService_Factory implements Factory<IssueReportService> {
  private final Provider<Context> contextProvider;

  private final Provider<GrowService> growServiceProvider;

  public IssueReportService_Factory(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    this.contextProvider = contextProvider;
    this.growServiceProvider = growServiceProvider;
  }

  @Override
  public IssueReportService get() {
    // This factory keeps no instance, so every call builds a fresh IssueReportService.
    return newInstance(contextProvider.get(), growServiceProvider.get());
  }

  /**
   * Gives the same result as the public constructor; it only wraps the two providers.
   */
  public static IssueReportService_Factory create(Provider<Context> contextProvider,
      Provider<GrowService> growServiceProvider) {
    return new IssueReportService_Factory(contextProvider, growServiceProvider);
  }

  public static IssueReportService newInstance(Context context, GrowService growService) {
    return new IssueReportService(context, growService);
  }
}
