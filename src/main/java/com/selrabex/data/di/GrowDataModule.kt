/*
 * Dagger module that builds one repository per feature, each wrapping its remote data source, with
 * AuthRepository also taking SecurityRepository. Every binding is singleton-scoped, so the
 * component using this module creates each repository once and shares it. The remote sources and
 * SecurityRepository must be provided elsewhere in the graph.
 */
package com.selrabex.data.di

import com.selrabex.data.remote.AuthRemoteRepository
import com.selrabex.data.remote.CouponsRemoteRepository
import com.selrabex.data.remote.PhoneVerificationRemoteRepository
import com.selrabex.data.remote.ReferralsRemoteRepository
import com.selrabex.data.remote.SpeedManagementRemoteRepository
import com.selrabex.data.repository.AuthRepository
import com.selrabex.data.repository.CouponsRepository
import com.selrabex.data.repository.PhoneVerificationRepository
import com.selrabex.data.repository.ReferralsRepository
import com.selrabex.data.repository.SpeedManagementRepository
import com.selrabex.data.security.SecurityRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class GrowDataModule {

    /**
     * Dagger binds by return type, so this method supplies AuthRepository whatever its name says.
     */
    @Provides
    @Singleton
    fun providesUserRepository(authRemoteRepository: AuthRemoteRepository, securityRepository: SecurityRepository)
            : AuthRepository =
        AuthRepository(authRemoteRepository, securityRepository)

    @Provides
    @Singleton
    fun providesCouponsRepository(couponsRemoteRepository: CouponsRemoteRepository)
            : CouponsRepository =
        CouponsRepository(couponsRemoteRepository)

    @Provides
    @Singleton
    fun providesReferralsRepository(referralsRemoteRepository: ReferralsRemoteRepository)
            : ReferralsRepository =
        ReferralsRepository(referralsRemoteRepository)

    @Provides
    @Singleton
    fun providesPhoneVerificationRepository(phoneVerificationRemoteRepository: PhoneVerificationRemoteRepository)
            : PhoneVerificationRepository =
        PhoneVerificationRepository(phoneVerificationRemoteRepository)

    /**
     * Callers injecting any of these repositories get the same shared instance for the component's
     * lifetime.
     */
    @Provides
    @Singleton
    fun providesSpeedManagementRepository(speedManagementRemoteRepository: SpeedManagementRemoteRepository)
            : SpeedManagementRepository =
        SpeedManagementRepository(speedManagementRemoteRepository)
}
