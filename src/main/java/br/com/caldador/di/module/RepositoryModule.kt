/*
 * Supplies the app's repositories and preference store as singletons. UserPreferences wraps the
 * KeyValueRepository binding and feeds UsersRepository, which several other singletons share.
 * SplashRepository and FinishTripRepository are assembled from services and tasks bound in
 * ServiceModule and LocationModule, so this module cannot stand alone. Each provider is
 * @Singleton, so the first request builds the object and every later request receives that same
 * object.
 */
package br.com.caldador.di.module

import android.content.Context

import br.com.caldador.repository.FinishTripRepository
import br.com.caldador.repository.MapConfigurationRepository
import br.com.caldador.repository.OfflineTripRepository
import br.com.caldador.repository.PositionsRepository
import br.com.caldador.repository.RemoteConfigRepository
import br.com.caldador.repository.SessionRepository
import br.com.caldador.repository.SplashRepository
import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.GeoJsonService
import br.com.caldador.service.IssueReportService
import br.com.caldador.service.MapConfigurationService
import br.com.caldador.service.TripsService
import br.com.caldador.service.UsersService
import br.com.caldador.service.tasks.LocationServiceTask

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrabex.data.repository.KeyValueRepository
import com.selrabex.domain.preferences.UserPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RepositoryModule {

    /**
     * KeyValueRepository has no provider in this module. Another module installed in the component
     * must bind it, or compilation fails.
     */
    @Provides
    @Singleton
    fun providesUserPreferences(keyValueRepository: KeyValueRepository): UserPreferences =
        UserPreferences(keyValueRepository)

    @Provides
    @Singleton
    fun providesUsersRepository(context: Context, userPreferences: UserPreferences): UsersRepository =
        UsersRepository(context, userPreferences)

    /**
     * The binding key is FirebaseRemoteConfig, not RemoteConfigRepository, so consumers inject the
     * Firebase type. remoteConfig() runs once and its result is cached for the component.
     */
    @Provides
    @Singleton
    fun providesRemoteConfigRepository(): FirebaseRemoteConfig =
        RemoteConfigRepository.remoteConfig()

    @Provides
    @Singleton
    fun providesSessionRepository(context: Context): SessionRepository = SessionRepository(context)

    @Provides
    @Singleton
    fun providesMapConfigurationRepository(
        context: Context,
        geoJsonService: GeoJsonService,
        mapConfigurationService: MapConfigurationService
    ): MapConfigurationRepository {
        return MapConfigurationRepository(context, geoJsonService, mapConfigurationService)
    }

    @Provides
    @Singleton
    fun providesOfflineTripRepository(context: Context): OfflineTripRepository {
        return OfflineTripRepository(context)
    }

    /**
     * The return type is inferred from the constructor call, so this binds PositionsRepository.
     * SplashRepository below receives that instance.
     */
    @Provides
    @Singleton
    fun providesPositionsRepository(context: Context) = PositionsRepository(context)

    /**
     * SplashRepository gets the same UsersRepository and LocationServiceTask instances as the rest
     * of the graph, not private copies.
     */
    @Provides
    @Singleton
    fun providesSplashRepository(
        usersService: UsersService,
        positionsRepository: PositionsRepository,
        usersRepository: UsersRepository,
        locationServiceTask: LocationServiceTask
    ): SplashRepository {
        return SplashRepository(
            usersService,
            positionsRepository,
            usersRepository,
            locationServiceTask
        )
    }

    @Provides
    @Singleton
    fun providesFinishTripRepository(
        context: Context,
        tripsService: TripsService,
        issueReportService: IssueReportService
    ): FinishTripRepository = FinishTripRepository(context, tripsService, issueReportService)
}
