package com.selrabex.android.data.security

import android.content.Context
import com.selrabex.data.security.SecurityRepository
import com.selrabex.models.security.SecuritySessionID
import com.threatmetrix.TrustDefender.Config
import com.threatmetrix.TrustDefender.EndNotifier
import com.threatmetrix.TrustDefender.ProfilingOptions
import com.threatmetrix.TrustDefender.ProfilingResult
import com.threatmetrix.TrustDefender.TrustDefender
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Attempts to generate a device profile session ID with Cybersource Trust Defender.
 */
class CybersourceRepository(context: Context) : SecurityRepository {
    private val config = Config().apply {
        setOrgId(getOrganizationID())
        setContext(context)
    }

    private val profile = TrustDefender.getInstance().apply {
        init(config)
    }

    /**
     * Holds the first session ID returned by profiling. Once set, it is reused for the lifetime of
     * this instance and is never cleared.
     */
    private val cachedSessionID = AtomicReference<SecuritySessionID?>()

    /**
     * Get a cached device session ID or generate a new one with Cybersource.
     * @return The device session ID which was either cached or retrieved from Cybersource.
     */
    override fun generateDeviceFingerPrint(): Maybe<SecuritySessionID> {
        val uuid = UUID.randomUUID().toString()
        // The ID is the merchant ID followed directly by a 36-character UUID, with no separator.
        // It is built on every call but only used when nothing is cached.
        val sessionID = "$MERCHANT_ID$uuid"

        val options = ProfilingOptions().apply {
            setSessionID(sessionID)
        }

        // Single.create defers work, so profiling starts only when the cache is empty. After 10
        // seconds, or on any error, the Maybe completes empty instead of failing, and callers must
        // handle receiving no ID.
        return cachedSessionID()
            .switchIfEmpty(
                generateDeviceSessionID(options)
                    .saveDeviceSessionID()
                    .timeout(10, TimeUnit.SECONDS, Schedulers.computation())
                    .toMaybe()
                    .onErrorComplete()
            )
    }

    /**
     * Generates a device profile session ID with Cybersource's Trust Defender.
     *
     * @return A Single with SecuritySessionID should a callback come back from the Trust Defender
     * SDK and closed otherwise.
     */
    private fun generateDeviceSessionID(options: ProfilingOptions): Single<SecuritySessionID> {
        return Single.create { emitter ->
            profile.doProfileRequest(options, object : EndNotifier {
                override fun complete(result: ProfilingResult) {
                    // Only a completion callback ends this Single. If the SDK never calls back,
                    // the 10-second timeout is what terminates the request.
                    emitter.onSuccess(SecuritySessionID(result.sessionID))
                }
            })
        }
    }

    /**
     * Return an observable with a SecuritySessionID if a session ID has already been generated.
     *
     * @return An observable with a SecuritySessionID or closed if one has not yet been generated.
     */
    private fun cachedSessionID(): Maybe<SecuritySessionID> {
        return cachedSessionID.get()?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    private fun Single<SecuritySessionID>.saveDeviceSessionID(): Single<SecuritySessionID> {
        return flatMap { id ->
            cachedSessionID.set(id)
            Single.just(id)
        }
    }

    /**
     * Get the organization ID to use.
     * @return The organization ID to use.
     */
    private fun getOrganizationID(): String = RELEASE_ORG_ID

    companion object {
        private const val RELEASE_ORG_ID: String = "YOUR_RELEASE_ORG_ID"
        private const val DEBUG_ORG_ID: String = "YOUR_DEBUG_ORG_ID"
        private const val MERCHANT_ID: String = "YOUR_MERCHANT_ID"
    }
}
