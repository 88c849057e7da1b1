/*
 * Aliases the Application as Context, so every injected Context is the application context and
 * never an activity.
 */
package br.com.caldador.di.module

import android.app.Application
import android.content.Context

import dagger.Binds
import dagger.Module

@Module
abstract class GrowApplicationModule {

    @Binds
    abstract fun bindsContext(application: Application): Context
}
