/*
 * Wires the app's HTTP stack for Dagger. Three interceptors, plus an optional offline queue, go
 * into one OkHttpClient, which backs one Retrofit for the main API and one for the pay API. Each
 * Retrofit yields its service interface, and the remote repositories are built on those services,
 * all on the main API except the wallet one. Every binding is a singleton, so the client, both
 * Retrofits and the services are each built once per component. requestQueueInterceptor has to be
 * set before anything first asks for the OkHttpClient, because the client is built only once and
 * later changes to the field never reach it.
 */
package com.selrabex.remote.di

import br.com.caldador.application.utils.GsonInstanceHolder
import com.selrabex.data.remote.AuthRemoteRepository
import com.selrabex.data.remote.CouponsRemoteRepository
import com.selrabex.data.remote.JwtRemoteRepository
import com.selrabex.data.remote.PhoneVerificationRemoteRepository
import com.selrabex.data.remote.PointOfInterestRemoteRepository
import com.selrabex.data.remote.ReferralsRemoteRepository
import com.selrabex.data.remote.SpeedManagementRemoteRepository
import com.selrabex.data.remote.WalletRemoteRepository
import com.selrabex.data.repository.KeyValueRepository
import com.selrabex.remote.GrowHttpHeadersInterceptor
import com.selrabex.remote.GrowHttpResponseInterceptor
import com.selrabex.remote.GrowPayService
import com.selrabex.remote.GrowService
import com.selrabex.remote.data.AuthRemoteRetrofitRepository
import com.selrabex.remote.data.CouponsRemoteRetrofitRepository
import com.selrabex.remote.data.JwtRemoteRetrofitRepository
import com.selrabex.remote.data.PhoneVerificationRemoteRetrofitRepository
import com.selrabex.remote.data.PointOfInterestRetrofitRepository
import com.selrabex.remote.data.ReferralsRemoteRetrofitRepository
import com.selrabex.remote.data.SpeedManagementRemoteRetrofitRepository
import com.selrabex.remote.data.WalletRemoteRetrofitRepository
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One OkHttpClient serves both APIs; the two Retrofit instances differ in their base URL and are
 * told apart by name.
 */
@Module
class GrowRemoteModule @Inject constructor(
    private val GROW_API_BASE_URL: String,
    private val GROW_PAY_API_BASE_URL: String,
    private val GROW_PAY_BASIC_AUTH: String,
    private val isDebug: Boolean
) {
    /**
     * Queues the offline-marked calls that find no network. It needs a Context, which only the
     * application that builds this module has.
     */
    var requestQueueInterceptor: Interceptor? = null

    /**
     * The header interceptor gets the basic auth value from the constructor and applies to both
     * APIs, since both Retrofits use the same client.
     */
    @Provides
    @Singleton
    fun providesGrowHttpHeadersInterceptor(): GrowHttpHeadersInterceptor =
        GrowHttpHeadersInterceptor(GROW_PAY_BASIC_AUTH)

    @Provides
    @Singleton
    fun providesHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            // Debug builds log full request and response bodies with their headers; otherwise
            // logging is off, although the interceptor still sits in the chain.
            level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

    /**
     * The refresh URL sits on the main API, like the fixed paths of GrowService.
     */
    @Provides
    @Singleton
    fun providesGrowHttpResponseInterceptor(keyValueRepository: KeyValueRepository): GrowHttpResponseInterceptor =
        GrowHttpResponseInterceptor(keyValueRepository, HttpUrl.get(GROW_API_BASE_URL).resolve("/refreshToken").toString())

    /**
     * The headers go on first, so a queued or refreshed request carries them too.
     */
    @Provides
    @Singleton
    fun providesOkHttpClient(
        growHttpHeadersInterceptor: GrowHttpHeadersInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        growHttpResponseInterceptor: GrowHttpResponseInterceptor
    ): OkHttpClient {
        val builder = OkHttpClient.Builder().addInterceptor(growHttpHeadersInterceptor)
        // When the field is null this step is skipped, and the chain is headers, logging,
        // response.
        requestQueueInterceptor?.let { builder.addInterceptor(it) }
        // Logging comes after the header interceptor, so logged requests already show the added
        // headers; the response interceptor is added last and so sits nearest the network.
        return builder
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(growHttpResponseInterceptor)
            .build()
    }

    /**
     * Retrofit rejects a base URL that has a path not ending in a slash, so GROW_API_BASE_URL must
     * end with one.
     */
    @Provides
    @Singleton
    @Named("grow")
    fun providesGrowRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(GROW_API_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonInstanceHolder.getInstance()))
        .build()

    /**
     * The qualifier matters: both Retrofit bindings carry a name, so an unqualified Retrofit has
     * no binding at all.
     */
    @Provides
    @Singleton
    fun providesGrowService(@Named("grow") growRetrofit: Retrofit): GrowService =
        growRetrofit.create(GrowService::class.java)

    /**
     * It uses the same client and converter as the main Retrofit; only the base URL differs, and
     * the same trailing-slash rule applies.
     */
    @Provides
    @Singleton
    @Named("growPay")
    fun providesGrowPayRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(GROW_PAY_API_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonInstanceHolder.getInstance()))
        .build()

    @Provides
    @Singleton
    fun providesGrowPayService(@Named("growPay") growPayRetrofit: Retrofit): GrowPayService =
        growPayRetrofit.create(GrowPayService::class.java)

    /**
     * Auth, phone verification, coupons, referrals, points of interest, JWT and speed management
     * all share the single GrowService instance.
     */
    @Provides
    @Singleton
    fun providesUserRemoteRepository(growService: GrowService): AuthRemoteRepository =
        AuthRemoteRetrofitRepository(growService)

    @Provides
    @Singleton
    fun providesPhoneVerificationRemoteRepository(growService: GrowService): PhoneVerificationRemoteRepository =
        PhoneVerificationRemoteRetrofitRepository(growService)

    @Provides
    @Singleton
    fun providesCouponsRemoteRepository(growService: GrowService): CouponsRemoteRepository =
        CouponsRemoteRetrofitRepository(growService)

    @Provides
    @Singleton
    fun providesReferralsRemoteRepository(growService: GrowService): ReferralsRemoteRepository =
        ReferralsRemoteRetrofitRepository(growService)

    @Provides
    @Singleton
    fun providesPointOfInterestRemoteRepository(growService: GrowService): PointOfInterestRemoteRepository =
        PointOfInterestRetrofitRepository(growService)

    @Provides
    @Singleton
    fun providesJwtRemoteRepository(growService: GrowService): JwtRemoteRepository =
        JwtRemoteRetrofitRepository(growService)

    @Provides
    @Singleton
    fun providesSpeedManagementRemoteRepository(growService: GrowService): SpeedManagementRemoteRepository =
        SpeedManagementRemoteRetrofitRepository(growService)

    /**
     * This is the only repository here built on GrowPayService, so wallet calls go to the pay base
     * URL.
     */
    @Provides
    @Singleton
    fun providesWalletRemoteRepository(growService: GrowPayService): WalletRemoteRepository =
        WalletRemoteRetrofitRepository(growService)
}
