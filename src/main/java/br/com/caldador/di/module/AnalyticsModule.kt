/*
 * Builds a single Analytics object from the application Context, UsersService and UsersRepository.
 * All three are singletons, so Analytics shares those instances with the rest of the app.
 */
package br.com.caldador.di.module

import android.content.Context

import br.com.caldador.repository.UsersRepository
import br.com.caldador.service.UsersService
import br.com.caldador.service.analytics.Analytics

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AnalyticsModule {

    @Provides
    @Singleton
    fun providesAnalytics(
        context: Context,
        usersService: UsersService,
        usersRepository: UsersRepository
    ): Analytics = Analytics(context, usersService, usersRepository)
}
