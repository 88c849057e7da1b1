/*
 * Provides the location task and the location manager as singletons. Both are built from the
 * application Context and the shared UsersRepository, so they work against the same repository
 * instance.
 */
package br.com.caldador.di.module

import android.content.Context

import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.tasks.LocationServiceTask

import com.selrabex.util.LocationManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LocationModule {

    /**
     * SplashRepository and the Bluetooth background task are also injected with
     * LocationServiceTask, and they all receive this one instance.
     */
    @Provides
    @Singleton
    fun providesLocationServiceTask(
        context: Context,
        usersRepository: UsersRepository
    ): LocationServiceTask =
        LocationServiceTask(context, usersRepository)

    /**
     * This is com.selrabex.util.LocationManager, not Android's system LocationManager.
     */
    @Provides
    @Singleton
    fun providesLocationManager(
        context: Context,
        usersRepository: UsersRepository
    ): LocationManager =
        LocationManager(context, usersRepository)

}
