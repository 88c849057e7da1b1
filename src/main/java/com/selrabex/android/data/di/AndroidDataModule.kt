package com.selrabex.android.data.di

import android.content.Context
import com.selrabex.android.data.CountryCodesAndroidRepository
import com.selrabex.android.data.GeocoderAndroidRepository
import com.selrabex.android.data.preferences.AndroidSharedPreferences
import com.selrabex.android.data.security.CybersourceRepository
import com.selrabex.data.local.GrowLocalRepository
import com.selrabex.data.remote.GeocoderRemoteRepository
import com.selrabex.data.repository.KeyValueRepository
import com.selrabex.data.security.SecurityRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AndroidDataModule {
    /**
     * Provides an instance of the [KeyValueRepository] contract which is implemented by
     * [AndroidSharedPreferences].
     *
     * @param context The context used to read and write user data to [AndroidSharedPreferences].
     * @return [AndroidSharedPreferences] which implements [KeyValueRepository].
     */
    @Singleton
    @Provides
    fun providesKeyValueRepository(context: Context): KeyValueRepository {
        return AndroidSharedPreferences(context)
    }

    /**
     * Provides an instance of the [SecurityRepository] contract which is implemented by
     * [CybersourceRepository].
     *
     * @param context The context used to generate a device session ID with Cybersource.
     * @return [CybersourceRepository] which implements [SecurityRepository].
     */
    @Singleton
    @Provides
    fun providesSecurityRepository(context: Context): SecurityRepository {
        // The session ID cache lives inside this instance. A second instance would start with an
        // empty cache and profile the device again.
        return CybersourceRepository(context)
    }

    /**
     * Provides an instance of the [GeocoderRemoteRepository] contract which is implemented by
     * [GeocoderAndroidRepository].
     *
     * @param context The context used to create Android's Geocoder.
     * @return [GeocoderAndroidRepository] which implements [GeocoderRemoteRepository].
     */
    @Singleton
    @Provides
    fun providesGeocoderRemoteRepository(context: Context): GeocoderRemoteRepository {
        // The Geocoder is built once with the locale that is default at construction. Later locale
        // changes do not reach this shared instance.
        return GeocoderAndroidRepository(context)
    }

    /**
     * Provide grow local repositories(load from local storages)
     * [CountryCodesAndroidRepository].
     *
     * @param context The context used to read the country codes raw resource.
     * @return [CountryCodesAndroidRepository] which implements [GrowLocalRepository].
     */
    @Singleton
    @Provides
    fun providesGrowLocalRepository(context: Context): GrowLocalRepository {
        // The singleton does not cache country codes. Each getCountryCodes subscription reads the
        // raw resource again.
        return CountryCodesAndroidRepository(context)
    }
}
