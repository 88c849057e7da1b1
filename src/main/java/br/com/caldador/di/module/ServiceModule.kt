/*
 * Builds the app's network-facing services as one shared instance each. Most providers take the
 * GrowService binding plus the application Context, and a few chain to other singletons.
 * UsersService needs UsersRepository, WebViewService needs UsersService, TripsService needs
 * IssueReportService, and the background service wraps a Bluetooth reporting task that uses
 * LocationServiceTask. Dagger resolves this order itself and fails at compile time on a cycle or a
 * missing binding.
 */
package br.com.caldador.di.module

import android.content.Context

import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.BluetoothScannerReportBackgroundService
import br.com.caldador.service.GeoJsonService
import br.com.caldador.service.IssueReportService
import br.com.caldador.service.MapConfigurationService
import br.com.caldador.service.PositionsService
import br.com.caldador.service.ReceiptService
import br.com.caldador.service.ScanService
import br.com.caldador.service.TripsService
import br.com.caldador.service.UsersService
import br.com.caldador.service.VehicleService
import br.com.caldador.service.WalletService
import br.com.caldador.service.WebViewService
import br.com.caldador.service.YellowBackgroundService
import br.com.caldador.service.tasks.LocationServiceTask

import com.selrabex.remote.GrowService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ServiceModule {

    @Provides
    @Singleton
    fun providesUserService(
        context: Context,
        growService: GrowService,
        usersRepository: UsersRepository
    ): UsersService = UsersService(context, growService, usersRepository)

    @Provides
    @Singleton
    fun providesPositionsService(context: Context): PositionsService =
        PositionsService(context)

    @Provides
    @Singleton
    fun providesYellowBackgroundService(
        context: Context,
        growService: GrowService,
        locationServiceTask: LocationServiceTask
    ): YellowBackgroundService {
        // The task list is built here with its own BluetoothScannerReportBackgroundService. That
        // object is separate from the singleton that
        // providesBluetoothScannerReportBackgroundService returns, though both receive the same
        // shared LocationServiceTask.
        val backgroundTasks = listOf(
            BluetoothScannerReportBackgroundService(
                context,
                growService,
                locationServiceTask
            )
        )

        return YellowBackgroundService(backgroundTasks)
    }

    /**
     * Expression-bodied providers infer their return type, and that type is also the Dagger
     * binding key. Changing the expression's type changes what consumers must inject.
     */
    @Provides
    @Singleton
    fun providesWalletService(context: Context, growService: GrowService) =
        WalletService(context, growService)

    @Provides
    @Singleton
    fun providesBluetoothScannerReportBackgroundService(
        context: Context,
        growService: GrowService,
        locationServiceTask: LocationServiceTask
    ) =
        BluetoothScannerReportBackgroundService(context, growService, locationServiceTask)

    @Provides
    @Singleton
    fun providesGeoJsonService(growService: GrowService) = GeoJsonService(growService)

    @Provides
    @Singleton
    fun providesIssueReportService(context: Context, growService: GrowService) =
        IssueReportService(context, growService)

    @Provides
    @Singleton
    fun providesMapConfigurationService(context: Context, growService: GrowService) =
        MapConfigurationService(context, growService)

    @Provides
    @Singleton
    fun providesReceiptService(context: Context, growService: GrowService) =
        ReceiptService(context, growService)

    @Provides
    @Singleton
    fun providesScanService(context: Context, growService: GrowService) =
        ScanService(context, growService)

    /**
     * TripsService receives the single IssueReportService instance, so it shares that object with
     * FinishTripRepository and any other consumer.
     */
    @Provides
    @Singleton
    fun providesTripsService(
        context: Context,
        growService: GrowService,
        issueReportService: IssueReportService
    ) = TripsService(context, growService, issueReportService)

    @Provides
    @Singleton
    fun providesVehicleService(context: Context, growService: GrowService) =
        VehicleService(context, growService)

    /**
     * WebViewService depends on UsersService, which in turn depends on UsersRepository, so
     * building it first builds that whole chain.
     */
    @Provides
    @Singleton
    fun providesWebViewService(context: Context, usersService: UsersService) =
        WebViewService(context, usersService)
}
