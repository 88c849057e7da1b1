/*
 * Provides one PermissionsManager for the app. It is built from the application Context and the
 * shared UserPreferences singleton from RepositoryModule.
 */
package br.com.caldador.di.module

import android.content.Context

import com.selrabex.domain.preferences.UserPreferences
import com.selrabex.util.PermissionsManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PermissionsModule {

    @Provides
    @Singleton
    fun providesPermissionsManager(context: Context, userPreferences: UserPreferences): PermissionsManager {
        return PermissionsManager(context, userPreferences)
    }
}
