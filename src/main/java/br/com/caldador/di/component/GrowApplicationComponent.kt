/*
 * Defines the app's root Dagger graph. The listed modules supply every binding, and each
 * @Singleton provider yields one instance per component. The builder seeds the graph with the
 * Application, the app calls inject to fill its own fields, and AndroidSupportInjectionModule with
 * UiModule sends later injection of the registered types through this same graph.
 */
package br.com.caldador.di.component

import android.app.Application

import br.com.caldador.application.GrowApplication
import br.com.caldador.di.module.AnalyticsModule
import br.com.caldador.di.module.GrowApplicationModule
import br.com.caldador.di.module.LocationModule
import br.com.caldador.di.module.PermissionsModule
import br.com.caldador.di.module.RepositoryModule
import br.com.caldador.di.module.ServiceModule
import br.com.caldador.di.module.UiModule
import br.com.caldador.di.module.ViewModelModule

import com.selrabex.android.data.di.AndroidDataModule
import com.selrabex.data.di.GrowDataModule
import com.selrabex.remote.di.GrowRemoteModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        GrowApplicationModule::class,
        AndroidSupportInjectionModule::class,
        AndroidDataModule::class,
        GrowRemoteModule::class,
        GrowDataModule::class,
        UiModule::class,
        ViewModelModule::class,
        ServiceModule::class,
        AnalyticsModule::class,
        RepositoryModule::class,
        PermissionsModule::class,
        LocationModule::class
    ]
)
interface GrowApplicationComponent {
    @Component.Builder
    interface Builder {
        fun build(): GrowApplicationComponent

        /**
         * Lets the caller pass in a preconfigured module instance. If it is omitted, Dagger
         * creates the module itself only when it has a usable no-argument constructor; otherwise
         * build() throws.
         */
        fun addGrowRemoteModule(growRemoteModule: GrowRemoteModule): Builder

        /**
         * Must be called before build(). GrowApplicationModule aliases this instance as Context.
         */
        @BindsInstance
        fun application(application: Application): Builder
    }

    fun inject(app: GrowApplication)
}
